/*
 * Runs when the user confirms the unfollow dialog in LiveFollowFragment. It sends the fragment's
 * getDataRequest2 request with element 7 of the row, parsed to an int, and passes the reply to
 * FollowFragmentResultCallback.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.action.RequestCallback;
import com.soldanix.simulatetrade.utils.ToolUtils;

class FollowFragmentConfirmClickListener implements View.OnClickListener {
	final FollowFragmentUnfollowClickListener parentListener;

	FollowFragmentConfirmClickListener(FollowFragmentUnfollowClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(View view) {
		// The row index is the one captured when the unfollow button was bound, so the items list
		// must still hold that row at that index when the user confirms.
		new RequestCallback(this.parentListener.holder.fragment.getContext(), this.parentListener.holder.fragment.getDataRequest2(), ToolUtils.parseInt(this.parentListener.holder.fragment.items.get(this.parentListener.position)[7]), new FollowFragmentResultCallback(this)).sendRequest();
	}
}
