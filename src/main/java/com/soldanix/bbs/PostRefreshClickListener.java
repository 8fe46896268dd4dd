/*
 * Calls the activity's requestAuthorInfo on each tap and keeps no state of its own.
 */
package com.soldanix.bbs;

import android.view.View;

class PostRefreshClickListener implements View.OnClickListener {
	final PostContentActivity activity;

	PostRefreshClickListener(PostContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestAuthorInfo();
	}
}
