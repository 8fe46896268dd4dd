/*
 * Opens the head post's source according to thread_type. Type 1 opens MncgActivity with a
 * UserInfo2 holding thread_id as uid and the post's name. Type 2 or more opens GameDetailActivity
 * with thread_id and type thread_type - 1, so 2 gives 1 and 3 gives 2.
 */
package com.soldanix.bbs;

import android.content.Intent;
import android.view.View;

import com.soldanix.model.UserInfo2;
import com.soldanix.other.GameDetailActivity;
import com.soldanix.simulatetrade.MncgActivity;

class PostSourceClickListener implements View.OnClickListener {
	final PostContentActivity activity;

	PostSourceClickListener(PostContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		Intent intent = null;
		if (activity.headPost.thread_type == 1) {
			intent = new Intent(activity, MncgActivity.class);
			UserInfo2 user = new UserInfo2();
			user.uid = activity.headPost.thread_id;
			user.nickName = activity.headPost.name;
			intent.putExtra("user", user);
		} else if (activity.headPost.thread_type >= 2) {
			intent = new Intent(activity, GameDetailActivity.class);
			intent.putExtra("id", activity.headPost.thread_id);
			intent.putExtra("type",
					activity.headPost.thread_type - 1);
		}

		// Any other thread_type, such as 0 or a negative value, leaves intent null and the tap
		// does nothing.
		if (intent != null) {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
		}

	}
}
