package com.soldanix.live;

import android.os.Bundle;
import android.view.View;

import com.soldanix.video.CourseListActivity;

class CourseDetailsClickListener implements View.OnClickListener {
    final CourseItem course;
    final MyCBGListAdapter adapter;

    CourseDetailsClickListener(MyCBGListAdapter myCBGListAdapter, CourseItem courseItem) {
        this.adapter = myCBGListAdapter;
        this.course = courseItem;
    }

    /**
     * Opens the course list for this courseId through startClearTop with the adapter's context, as
     * LiverCbgCourseDetailClickListener does.
     */
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", this.course.courseId);
        CourseListActivity.startClearTop(this.adapter.mContext, bundle);
    }
}
