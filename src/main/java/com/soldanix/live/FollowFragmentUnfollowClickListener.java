/*
 * Unfollow button on a row of LiveFollowFragment's list. It shows a confirmation dialog, and only
 * the confirm button goes on to send the request; cancel just closes the dialog.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.action.AlertDialogBuilder;

class FollowFragmentUnfollowClickListener implements View.OnClickListener {
	final LiveFollowFragment.LiveFollowFragmentAdapter holder;
	/**
	 * Index into fragment.items for this row. It is handed down to the confirm and result steps.
	 */
	final int position;

	FollowFragmentUnfollowClickListener(LiveFollowFragment.LiveFollowFragmentAdapter holder, int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		new AlertDialogBuilder(holder.fragment.getContext())
				.build()
				.setTitle("提示")
				.setMessage("确定不再关注此人？")
				.setPositiveButton("确认", new FollowFragmentConfirmClickListener(this))
				.setNegativeButton("取消", null)
				.show();
	}
}
