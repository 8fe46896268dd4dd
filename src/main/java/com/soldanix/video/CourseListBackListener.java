/*
 * Finishes the course list activity on each click of the view it is attached to.
 */
package com.soldanix.video;

import android.view.View;

class CourseListBackListener implements View.OnClickListener {
    final CourseListActivity activity;

    CourseListBackListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
