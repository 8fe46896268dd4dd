/*
 * Dialog button handler that opens the course list for the related course, using the activity held
 * by the purchase check listener.
 */
package com.soldanix.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

class OpenCourseListListener implements View.OnClickListener {
	final PurchaseCheckClickListener owner;

	OpenCourseListListener(PurchaseCheckClickListener _owner) {
		owner = _owner;
	}

	@Override
	public void onClick(View v) {
		// Without share info or a course id there is nothing to open, so the click is ignored.
		if (owner.activity.shareInfo == null
				|| TextUtils.isEmpty(owner.activity.shareInfo.courseId)) {
			return;
		}
		Bundle b = new Bundle();
		// The id string is parsed to an int and stored under "courseId" for the course list
		// screen.
		b.putInt("courseId",
				ToolUtils.parseInt(owner.activity.shareInfo.courseId));
		CourseListActivity.startClearTop(owner.activity.context, b);
	}
}
