/*
 * Positive-button action of the train camp notice dialog, which opens the course list for the
 * course held by the LiverCbgTrainCampClickListener that built the dialog.
 */
package com.soldanix.live;

import android.os.Bundle;
import android.view.View;

import com.soldanix.video.CourseListActivity;

class CourseListClickListener implements View.OnClickListener {
    final LiverCbgTrainCampClickListener listener;

    CourseListClickListener(LiverCbgTrainCampClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", this.listener.course.courseId);
        // The context comes from that listener's adapter, not from the clicked button.
        CourseListActivity.startClearTop(this.listener.adapter.mContext, bundle);
    }
}
