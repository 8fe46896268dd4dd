/*
 * Posts a new viewpoint for the signed-in user, with text and optional images. customBtn validates
 * the trimmed text and shows progress. It then uploads the images with PicUploadTask and
 * EditGuandianUploadCallback, or calls submitContent with an empty picture id. submitContent posts
 * to the viewpoint URL, and EditGuandianSubmitCallback handles the reply. The emoji button stays
 * visible, unlike in the course editor.
 */
package com.soldanix.live.livebg;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.soldanix.bbs.BasePostEditActivity;
import com.soldanix.bbs.PicUploadTask;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * 发表观点
 */
public class EditGuandianActivity extends BasePostEditActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTopTitle("发表观点");
		setMaxLength(500);
		titleEdit.setVisibility(View.GONE);
	}

	@Override
	public void customBtn(View v) {
		String content = contentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtil.showShortToast(this, "请输入内容");
			contentEdit.requestFocus();
		} else {
			DialogUtils.showProgress(this, "正在发送，请稍后...");
			if (hasImages()) {
				// From API 11 the upload runs on its own cached thread pool; older versions use
				// plain execute.
				if (Build.VERSION.SDK_INT >= 11) {
					PicUploadTask task = new PicUploadTask(this, getCacheDirPath(), getImagePaths());
					task.setListener(new EditGuandianUploadCallback(this));
					task.executeOnExecutor(Executors.newCachedThreadPool(),new Integer[] { 5 });
				} else {
					PicUploadTask task = new PicUploadTask(this, getCacheDirPath(), getImagePaths());
					task.setListener(new EditGuandianUploadCallback(this));
					task.execute(new Integer[] { 5 });
				}
			} else {
				submitContent("");
			}
		}
	}

	final void submitContent(String postid) {
		String content = contentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtil.showShortToast(this, "请输入内容");
			contentEdit.requestFocus();
		} else {
			int uid = AppSession.getInstance().getUser().getUserId();
			// Only the user id goes into the URL; no target id is needed.
			String url = String.format(ApiUrls.GUANDIAN_POST, uid);
			Map<String, String> parameters = new HashMap<String, String>();
			// Every "C7^" in the text becomes "face:" before sending; for example "hi C7^12" is
			// sent as "hi face:12".
			parameters.put("content", content.replace("C7^", "face:"));
			parameters.put("picurl", postid);
			getDataRequest().post(parameters, url, new EditGuandianSubmitCallback(this));
		}
	}

}
