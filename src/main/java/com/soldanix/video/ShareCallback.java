/*
 * Reacts to share dialog results. Success requests the lesson list for the related course id, or
 * restarts the data loader when no id is known. Error and cancel restart the loader when one
 * exists.
 */
package com.soldanix.video;

import com.soldanix.action.ShareDialog;
import com.soldanix.simulatetrade.utils.AppLogger;

class ShareCallback implements ShareDialog.ShareDialogListener {
	final CourseDetailsActivity activity;

	ShareCallback(CourseDetailsActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onShareSuccess() {
		AppLogger.error(":dsasdasda");
		// A null id means no course id has been parsed into shareInfo, so the loader is retried
		// instead of the lesson list.
		if (activity.shareInfo.courseId == null) {
			if (activity.dataLoader != null) activity.startDataLoader();
		} else {
			activity.requestLessonList(activity.shareInfo.courseId);
		}

	}

	@Override
	public void onShareError() {
		if (activity.dataLoader != null) activity.startDataLoader();
	}

	@Override
	public void onShareCancel() {
		if (activity.dataLoader != null) activity.startDataLoader();
	}
}
