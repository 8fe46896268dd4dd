/*
 * Switches the details screen to another lesson. It stops any playing video, queues a scroll to
 * the top, records the new detail id and requests that lesson's data.
 */
package com.soldanix.video;

import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

class CourseDetailsUpdateListener implements View.OnClickListener {
    final CourseDetailsActivity activity;

    CourseDetailsUpdateListener(CourseDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads the previous lesson, whose detail id shareInfo.getUpFlag holds. Nothing happens while shareInfo is null.
     */
    @Override
    public void onClick(View v) {
        if (activity.shareInfo != null) {
            // The player may not exist yet. Stopping it first keeps the old lesson from playing
            // while the new one loads.
            if (activity.playerController != null) {
                activity.playerController.stopPlayback();
            }
            activity.handler.post(new CourseDetailsScrollRunnable(this));
            // courseDetailId is set from the same string that is passed to the request, so the
            // activity already names the new lesson before its data arrives.
            activity.courseDetailId = ToolUtils.parseInt(activity.shareInfo.getUpFlag);
            activity.requestCourseInfo(activity.shareInfo.courseId, activity.shareInfo.getUpFlag);
        }
    }
}
