/*
 * Sends the unfollow request after the user confirms. It uses the activity's getDataRequest with
 * element 7 of the row, parsed to an int, and hands the reply to UnfollowResultCallback.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.action.RequestCallback;
import com.soldanix.simulatetrade.utils.ToolUtils;

class UnfollowConfirmClickListener implements View.OnClickListener {
	final UnfollowClickListener parentListener;

	UnfollowConfirmClickListener(UnfollowClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(View view) {
		// The captured position must still point to the same row in items when the user confirms.
		new RequestCallback(this.parentListener.holder.activity, this.parentListener.holder.activity.getDataRequest(), ToolUtils.parseInt(this.parentListener.holder.activity.items.get(this.parentListener.position)[7]), new UnfollowResultCallback(this)).sendRequest();
	}
}
