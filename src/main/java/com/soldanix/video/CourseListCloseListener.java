/*
 * Finishes the course list activity on each click, just like CourseListBackListener.
 */
package com.soldanix.video;

import android.view.View;

class CourseListCloseListener implements View.OnClickListener {
    final CourseListActivity activity;

    CourseListCloseListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
