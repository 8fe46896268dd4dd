/*
 * Edits the body of an existing main post. It reuses the base editor but hides the title, emoji,
 * stock and image controls, and fills the content from the "post" extra. The new content is then
 * posted together with the original title and ids.
 */
package com.soldanix.bbs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.soldanix.core.AppSession;
import com.soldanix.model.ThreadFloor;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.ApkFileName;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ReEditPostActivity extends BasePostEditActivity {

	ThreadFloor post;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTopTitle("编辑主贴");

		// The "post" extra must be present; without it post is null and the setText below throws.
		post = (ThreadFloor) getIntent().getSerializableExtra("post");

		titleEdit.setVisibility(View.GONE);
		emojiButton.setVisibility(View.GONE);
		codeButton.setVisibility(View.GONE);
		imageButton.setVisibility(View.GONE);

		contentEdit.setText(post.content);
	}

	@Override
	public void customBtn(View v) {
		String content = contentEdit.getText().toString().trim();
		// Whitespace-only content counts as empty after trimming.
		if(TextUtils.isEmpty(content)) {
			ToastUtil.showShortToast(this, "请输入内容");
			contentEdit.requestFocus();
			return ;
		}
		submitEdit(content);
	}

	private void submitEdit(String content) {
		DialogUtils.showProgress(this, "正在发送...");
		String url = String.format(ApiUrls.EDIT_POST_URL, AppSession.getInstance().getUser().getUserId());

		Map<String, String> params = new HashMap<>();
		// The title is sent unchanged, since the title field is hidden.
		params.put("title", post.title);
		params.put("content", content);
		params.put("imei", ApkFileName.getImei(this));
		params.put("id", "" + post.id);
		params.put("thread_type", "" + post.thread_type);
		params.put("thread_id", "" + post.thread_id);

		getDataRequest().requestPost(params, url, new ReEditSubmitCallback(this));

	}

}
