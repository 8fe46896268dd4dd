/*
 * A double tap posts a scroll-to-top task through the activity's handler, so the scrolling runs
 * later on that handler's thread.
 */
package com.soldanix.video;

import com.soldanix.action.DoubleTapListener;

class CourseDetailsCallback implements DoubleTapListener.DoubleTapCallback {
    final CourseDetailsActivity activity;

    CourseDetailsCallback(CourseDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDoubleTap() {
        activity.handler.post(new ScrollToTopTask(this));
    }
}
