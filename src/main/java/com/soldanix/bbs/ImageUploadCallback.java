/*
 * Receives the image upload reply, split on "<|>". On status "1", field 2 goes to submitComment
 * with the progress dialog still open, for CommentSubmitCallback to dismiss later. Empty or failed
 * replies close the dialog and show a toast.
 */
package com.soldanix.bbs;

import android.text.TextUtils;

import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class ImageUploadCallback implements MultiPicUploadTask.MultiPicUploadListener{

	final EditCommentActivity activity;

	ImageUploadCallback(EditCommentActivity activity){
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
		activity.getCustomBtn().setClickable(true);

		if (TextUtils.isEmpty(result)) {
			DialogUtils.dismissProgress();
			ToastUtil.showShortToast(activity, "图片上传失败");
		} else {
			String[] fields = result.split("<\\|>");
			if (fields[0].equals("1"))
				activity.submitComment(fields[2]);
			else {
				DialogUtils.dismissProgress();
				ToastUtil.showShortToast(activity, fields[1]);
			}
		}
	}
}
