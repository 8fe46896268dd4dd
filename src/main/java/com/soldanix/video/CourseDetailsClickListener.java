/*
 * Click handler that moves the course details screen to the lesson named by shareInfo.nextFlag: it
 * halts any current playback, scrolls the details view to the top and requests that lesson's data.
 */
package com.soldanix.video;

import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

class CourseDetailsClickListener implements View.OnClickListener {
    final CourseDetailsActivity activity;

    CourseDetailsClickListener(CourseDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Loads the next lesson, whose detail id shareInfo.nextFlag holds.
        if(this.activity.shareInfo != null) {
            if(this.activity.playerController != null) {
                this.activity.playerController.stopPlayback();
            }

            // Posted rather than run directly, so the scroll runs from the view's message queue
            // after this click has been handled.
            this.activity.scrDetails.post(new ScrollToTopRunnable(this));
            this.activity.courseDetailId = ToolUtils.parseInt(this.activity.shareInfo.nextFlag);
            this.activity.requestCourseInfo(this.activity.shareInfo.courseId, this.activity.shareInfo.nextFlag);
        }
    }
}
