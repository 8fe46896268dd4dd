/*
 * Scrolls the details screen's scroll view back to its top. The previous-lesson listener posts it
 * to the activity handler, so the scroll runs as a later message rather than inside the click.
 */
package com.soldanix.video;

import android.widget.ScrollView;

class CourseDetailsScrollRunnable implements Runnable {
    final CourseDetailsUpdateListener updateListener;

    CourseDetailsScrollRunnable(CourseDetailsUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void run() {
        updateListener.activity.scrDetails.fullScroll(ScrollView.FOCUS_UP);
    }
}
