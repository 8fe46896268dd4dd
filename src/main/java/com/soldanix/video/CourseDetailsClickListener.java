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
        if(this.activity.courseInfo != null) {
            if(this.activity.videoController != null) {
                this.activity.videoController.release();
            }

            // Posted so the scroll happens after the view has processed pending layout.
            this.activity.scrollView.post(new ScrollToTopRunnable(this));
            this.activity.courseTypeId = ToolUtils.parseInt(this.activity.courseInfo.courseType);
            this.activity.requestCourseInfo(this.activity.courseInfo.courseId, this.activity.courseInfo.courseType);
        }
    }
}
