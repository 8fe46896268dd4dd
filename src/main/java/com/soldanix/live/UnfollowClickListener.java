/*
 * Unfollow button on a row of LiveFollowActivity's list. It asks for confirmation, and only the
 * confirm button, through UnfollowConfirmClickListener, sends the request.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.action.AlertDialogBuilder;

class UnfollowClickListener implements View.OnClickListener {
	final LiveFollowActivity.LiveFollowActivityAdapter holder;
	/**
	 * Row index into activity.items. It is passed down to the confirm and result steps.
	 */
	final int position;

	UnfollowClickListener(LiveFollowActivity.LiveFollowActivityAdapter holder, int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		new AlertDialogBuilder(holder.activity)
				.build()
				.setTitle("提示")
				.setMessage("确定不再关注此人？")
				.setPositiveButton("确认", new UnfollowConfirmClickListener(this))
				.setNegativeButton("取消", null)
				.show();
	}
}
