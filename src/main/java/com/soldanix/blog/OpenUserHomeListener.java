/*
 * Opens UserHomeActivity for the blogger shown in MyBlogListActivity, passing its user object as
 * the "user" extra.
 */
package com.soldanix.blog;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.UserHomeActivity;

class OpenUserHomeListener implements View.OnClickListener {
	final MyBlogListActivity activity;

	OpenUserHomeListener(MyBlogListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent in = new Intent(activity, UserHomeActivity.class);
		in.putExtra("user", activity.user);
		// If a UserHomeActivity is already in the task, CLEAR_TOP finishes the activities above it
		// rather than stacking another copy on top.
		in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(in);
	}
}
