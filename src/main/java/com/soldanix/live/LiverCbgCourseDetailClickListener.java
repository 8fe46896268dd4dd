/*
 * Row click in the liver course list, which opens the course list for the row's courseId through
 * CourseListActivity.startClearTop using the adapter's context.
 */
package com.soldanix.live;

import android.os.Bundle;
import android.view.View;

import com.soldanix.video.CourseListActivity;

class LiverCbgCourseDetailClickListener implements View.OnClickListener {
    final CourseItem course;
    final LiverCBGListAdapter adapter;

    LiverCbgCourseDetailClickListener(LiverCBGListAdapter liverCBGListAdapter, CourseItem courseItem) {
        this.adapter = liverCBGListAdapter;
        this.course = courseItem;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", this.course.courseId);
        CourseListActivity.startClearTop(this.adapter.mContext, bundle);
    }
}
