/*
 * Runnable that scrolls the activity's details scroll view to its top when run.
 */
package com.soldanix.video;

import android.widget.ScrollView;

class ScrollToTopTask implements Runnable {

	final CourseDetailsCallback owner;

	ScrollToTopTask(CourseDetailsCallback _owner) {
		owner = _owner;
	}

	@Override
	public void run() {
		owner.activity.scrDetails.fullScroll(ScrollView.FOCUS_UP);
	}
}
