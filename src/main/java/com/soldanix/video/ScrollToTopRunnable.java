/*
 * Scrolls the course details view to its top, reaching the activity through the click listener
 * that holds this task.
 */
package com.soldanix.video;

import android.widget.ScrollView;

class ScrollToTopRunnable implements Runnable {
    final CourseDetailsClickListener parent;

    ScrollToTopRunnable(CourseDetailsClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.scrDetails.fullScroll(ScrollView.FOCUS_UP);
    }
}
