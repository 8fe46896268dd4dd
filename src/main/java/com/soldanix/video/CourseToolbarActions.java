/*
 * Binds the course share dialog's three actions to the details screen. Cancel finishes the
 * activity. Buy opens the course list for the related course id with clear-top. Share posts a
 * ShareCourseRunnable to the activity's handler.
 */
package com.soldanix.video;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.soldanix.action.CourseShareDialog;
import com.soldanix.simulatetrade.utils.ToolUtils;

class CourseToolbarActions extends CourseShareDialog {

	final CourseDetailsActivity activity;

	CourseToolbarActions(CourseDetailsActivity _activity, Context context) {
        super(context);
        activity = _activity;
    }

    @Override
	public void onCancel() {
		activity.finish();
	}

	@Override
	public void onBuy() {
		// Buy does nothing until share info with a course id has been parsed from the details
		// response.
		if (activity.shareInfo == null 
				|| TextUtils.isEmpty(activity.shareInfo.courseId)) {
			return;
		}
		if (TextUtils.isEmpty(activity.shareInfo.courseId)) return;
		Bundle b = new Bundle();
		// The id string is parsed to an int and passed under the "courseId" key.
		b.putInt("courseId", ToolUtils.parseInt(activity.shareInfo.courseId));
		CourseListActivity.startClearTop(activity.context, b);
	}

	@Override
	public void onShare() {
		if (activity.handler != null) {
			// Posting defers building the share dialog to the handler's queue; with no handler,
			// share does nothing.
			activity.handler.post(new ShareCourseRunnable(this));
		}
	}
}
