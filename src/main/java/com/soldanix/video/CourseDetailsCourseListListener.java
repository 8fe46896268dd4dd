/*
 * Opens the course list for the course shown on the details screen, passing its id, parsed to an
 * int, under the courseId key.
 */
package com.soldanix.video;

import android.os.Bundle;
import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

class CourseDetailsCourseListListener implements View.OnClickListener {
    final CourseDetailsActivity activity;

    CourseDetailsCourseListListener(CourseDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Until shareInfo is set there is no course id to pass, so the click is ignored.
        if (activity.shareInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", ToolUtils.parseInt(activity.shareInfo.courseId));
        CourseListActivity.startClearTop(activity.context, bundle);
    }
}
