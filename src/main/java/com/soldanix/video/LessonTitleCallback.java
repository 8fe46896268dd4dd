/*
 * Live view callback that, when the view is shown, passes item 2 of its arguments to the course
 * view's showNoPlay; hiding does nothing.
 */
package com.soldanix.video;

class LessonTitleCallback implements CourseLiveView.LiveViewCallback {
	final CourseDetailsActivity activity;
	final String[] args;

	LessonTitleCallback(CourseDetailsActivity _activity, String[] _args) {
		activity = _activity;
		args = _args;
	}

	@Override
	public void onHide() {
	}

	@Override
	public void onShow() {
		activity.courseView.showNoPlay(args[2]);
	}
}
