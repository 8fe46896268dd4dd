/*
 * Opens ReEditPostActivity with headPost as the "post" extra, but only when
 * DialogUtils.showLoginPrompt returns false. FLAG_ACTIVITY_CLEAR_TOP brings an existing instance
 * in the task to the top and closes the activities above it.
 */
package com.soldanix.bbs;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;

class PostEditClickListener implements View.OnClickListener {
	final PostContentActivity activity;

	PostEditClickListener(PostContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!DialogUtils.showLoginPrompt(activity)) {
			Intent intent = new Intent(activity, ReEditPostActivity.class);
			intent.putExtra("post", activity.headPost);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
		}
	}

}
