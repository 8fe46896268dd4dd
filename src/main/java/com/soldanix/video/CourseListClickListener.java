/*
 * Passes each click on the attached view to the course list activity's buyCourse.
 */
package com.soldanix.video;

import android.view.View;

class CourseListClickListener implements View.OnClickListener {
    final CourseListActivity activity;

    CourseListClickListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.buyCourse();
    }
}
