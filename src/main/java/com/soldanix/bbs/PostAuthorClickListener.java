/*
 * Opens UserHomeActivity for the head post's author. The "user" extra is a new UserInfo2 filled
 * only with headPost's name, uid and txUrl, so the target screen sees just these three fields.
 */
package com.soldanix.bbs;

import android.content.Intent;
import android.view.View;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.UserHomeActivity;

class PostAuthorClickListener implements View.OnClickListener {
	final PostContentActivity activity;

	PostAuthorClickListener(PostContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, UserHomeActivity.class);

		UserInfo2 user = new UserInfo2();
		user.nickName = activity.headPost.name;
		user.uid = activity.headPost.uid;
		user.txUrl = activity.headPost.txUrl;
		intent.putExtra("user", user);
		activity.startActivity(intent);
	}

}
