/*
 * Click handler that lets only purchased users into the online tab. When pendingShow is set, it
 * switches to TAB_ONLINE. Otherwise it shows a notice whose negative button checks the details tab
 * and whose positive button opens the course list.
 */
package com.soldanix.video;

import android.view.View;

import com.soldanix.action.AlertDialogBuilder;

/**
 * 是否已购买课程的点击监听
 */
class PurchaseCheckClickListener implements View.OnClickListener {
	final CourseDetailsActivity activity;

	PurchaseCheckClickListener(CourseDetailsActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onClick(View v) {
		// 如果购买, 则切换标签; 否则显示购买提示
		if (activity.pendingShow) {
			activity.switchTab(CourseDetailsActivity.TAB_ONLINE);
		} else {
			AlertDialogBuilder builder = new AlertDialogBuilder(activity.context);
			// The negative button has an empty label; both button listeners receive this object so
			// they can reach the activity.
			builder.build()
					.setMessage("\n您好, 这是培训专属交流区,购买参加培训课程的用户才可以进入\n")
					.setNegativeButton("", new SelectDetailsTabListener(this))
					.setPositiveButton("了解课程", new OpenCourseListListener(this))
					.show();
		}
	}
}
