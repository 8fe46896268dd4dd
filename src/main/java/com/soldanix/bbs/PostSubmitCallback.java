/*
 * Reacts to the publish outcome: success clears the draft flag and deletes the image cache, and
 * both outcomes re-enable the send button.
 */
package com.soldanix.bbs;

import android.text.TextUtils;

class PostSubmitCallback implements PostPublisher.PublishListener{

	final EditPostActivity activity;

	PostSubmitCallback(EditPostActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPublishSuccess() {
		activity.keepDraft = false;
		activity.getCustomBtn().setClickable(true);
		if (!TextUtils.isEmpty(activity.cacheDir)) {
			activity.deleteDir(activity.cacheDir);
		}
	}

	@Override
	public void onPublishFailure() {
		activity.getCustomBtn().setClickable(true);
	}
}
