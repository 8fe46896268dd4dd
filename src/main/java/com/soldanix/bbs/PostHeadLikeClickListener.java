/*
 * Toggles the like on the head post via toggleLikeRemote, with type 1, headPost.id, position 0 and
 * a null view.
 */
package com.soldanix.bbs;

import android.view.View;

class PostHeadLikeClickListener implements View.OnClickListener {
	final PostContentActivity activity;

	PostHeadLikeClickListener(PostContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleLikeRemote(1, activity.headPost.id, 0, null);
	}
}
