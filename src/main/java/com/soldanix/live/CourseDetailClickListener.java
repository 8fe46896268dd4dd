/*
 * Opens the course list for one course. The course's id goes into a Bundle under "courseId" and is
 * handed, with the adapter's context, to CourseListActivity.startClearTop.
 */
package com.soldanix.live;

import android.os.Bundle;
import android.view.View;

import com.soldanix.video.CourseListActivity;

class CourseDetailClickListener implements View.OnClickListener {

	final CourseListAdapter adapter;
	final CourseItem course;

	CourseDetailClickListener(CourseListAdapter adapter, CourseItem course) {
		this.adapter = adapter;
		this.course = course;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("courseId", course.courseId);
		CourseListActivity.startClearTop(adapter.mContext,
				bundle);
	}
}
