/*
 * Sends the user to the course list in renewal mode for the fragment's current course.
 */
package com.soldanix.live;

import android.os.Bundle;
import android.view.View;

import com.soldanix.video.CourseListActivity;

class CourseRenewClickListener implements View.OnClickListener {
    final TrainingCampFragment fragment;
    CourseRenewClickListener(TrainingCampFragment fragment){this.fragment=fragment;}
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The bundle carries courseId and isRenew set to true, and CourseListActivity.start
        // launches from the fragment's hostActivity.
        bundle.putInt("courseId", fragment.courseId);
        bundle.putBoolean("isRenew", true);
        CourseListActivity.start(fragment.hostActivity, bundle);
    }
}
