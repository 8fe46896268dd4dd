/*
 * Applies the reply to an unfollow request from LiveFollowActivity.
 */
package com.soldanix.live;

import com.soldanix.action.RequestCallback;

class UnfollowResultCallback implements RequestCallback.ResultListener {
	final UnfollowConfirmClickListener parentListener;

	UnfollowResultCallback(UnfollowConfirmClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onResult(String response) {
		// Only a reply of exactly "0" removes the row at the captured position. Any other reply
		// leaves items as they are, but the list is redrawn either way.
		if (response.equals("0")) {
			this.parentListener.parentListener.holder.activity.items.remove(parentListener.parentListener.position);
		}
		this.parentListener.parentListener.holder.activity.adapter.notifyDataSetChanged();
	}
}
