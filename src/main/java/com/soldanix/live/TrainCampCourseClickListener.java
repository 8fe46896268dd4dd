/*
 * Opens the course list for the fragment's courseId with isRenew set to true, using
 * CourseListActivity.startClearTop from the fragment's host activity.
 */
package com.soldanix.live;

import android.os.Bundle;
import android.view.View;

import com.soldanix.video.CourseListActivity;

class TrainCampCourseClickListener implements View.OnClickListener {
    final TrainCampFragment fragment;

    TrainCampCourseClickListener(TrainCampFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        b.putInt("courseId", fragment.courseId);
        b.putBoolean("isRenew", true);
        CourseListActivity.startClearTop(
                fragment.hostActivity, b);
    }
}
