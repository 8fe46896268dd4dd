/*
 * Handles the server reply to a comment submission, whose fields are separated by "<|>": field 0
 * is the status and field 1 the message shown to the user.
 */
package com.soldanix.bbs;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class CommentSubmitCallback implements NetworkRequester.ResponseCallback {

	final EditCommentActivity activity;

	CommentSubmitCallback(EditCommentActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		// Re-enabled before parsing, so every reply, even an empty one, lets the user press send
		// again.
		activity.getCustomBtn().setClickable(true);
		DialogUtils.dismissProgress();
		if (!TextUtils.isEmpty(response)) {
			String[] fields = response.split("<\\|>");
			// On status "1" the saved comment draft is dropped, result code 257 goes back to the
			// caller and the image cache directory is deleted before the screen closes.
			if (fields[0].equals("1")) {
				PrefUtils.removeUserData("CommentCache");
				activity.sending = true;
				ToastUtil.showShortToast(activity, fields[1]);
				activity.setResult(257);
				if (!TextUtils.isEmpty(activity.cacheDir)) activity.deleteDir(activity.cacheDir);
				activity.finish();
			}
			else{
				ToastUtil.showShortToast(activity, fields[1]);
			}

		}
	}

	@Override
	public void onError2(com.android.volley.VolleyError error) {
		DialogUtils.dismissProgress();
		activity.getCustomBtn().setClickable(true);
	}
}
