/*
 * Lets the user append text and optional images to an existing course, identified by the "cbgid"
 * intent extra. customBtn checks the trimmed text and shows a progress dialog. It then starts
 * PicUploadTask with EditCbgUploadCallback, or with no images calls submitContent with an empty
 * picture id. submitContent posts the content and picture id to the append URL built from the user
 * id and course id, and EditCbgSubmitCallback receives the reply.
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

public class EditCBGActivity extends BasePostEditActivity {
	private int cbgId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to 0 when the extra is absent.
		cbgId = getIntent().getIntExtra("cbgid", 0);
		setTopTitle("追加课程");

		setMaxLength(500);
		// The title and emoji controls are hidden, so only the body is sent.
		titleEdit.setVisibility(View.GONE);
		emojiButton.setVisibility(View.GONE);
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
				// From API 11 the task gets its own cached thread pool, so it does not wait behind
				// other AsyncTasks on the shared serial executor; older versions use plain
				// execute.
				if (Build.VERSION.SDK_INT >= 11) {
					PicUploadTask task = new PicUploadTask(this, getCacheDirPath(), getImagePaths());
					task.setListener(new EditCbgUploadCallback(this));
					task.executeOnExecutor(Executors.newCachedThreadPool(),
							new Integer[] { 4 });
				} else {
					PicUploadTask task = new PicUploadTask(this, getCacheDirPath(), getImagePaths());
					task.setListener(new EditCbgUploadCallback(this));
					task.execute(new Integer[] { 4 });
				}
			} else {
				submitContent("");
			}
		}
	}

	final void submitContent(String postid) {
		// Reads and checks the text again instead of relying on customBtn, so a call made after
		// the field was emptied shows the toast and sends nothing.
		String content = contentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtil.showShortToast(this, "请输入内容");
			contentEdit.requestFocus();
		} else {
			int uid = AppSession.getInstance().getUser().getUserId();
			String url = String.format(ApiUrls.CBG_APPEND, uid, cbgId);
			Map<String, String> parameters = new HashMap<String, String>();
			parameters.put("content", content);
			// Empty string when no images were chosen.
			parameters.put("picurl", postid);
			getDataRequest().post(parameters, url, new EditCbgSubmitCallback(this));
		}
	}

}
