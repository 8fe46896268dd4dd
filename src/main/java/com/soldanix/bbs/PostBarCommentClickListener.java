/*
 * Opens the comment editor for a reply to the head post itself, with 0 in place of a floor id and
 * headPost.name as the addressee.
 */
package com.soldanix.bbs;

import android.view.View;

/** 回复消息 */
class PostBarCommentClickListener implements View.OnClickListener {
	final PostContentActivity activity;

	PostBarCommentClickListener(PostContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openEditComment(activity.headPost.id, 0, activity.headPost.name);
	}
}
