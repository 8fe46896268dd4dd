/*
 * Opens TrainCampActivity for one course, passing its id and name as extras.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

class TrainCampClickListener implements View.OnClickListener {

	final CourseListAdapter adapter;
	final CourseItem course;

	TrainCampClickListener(CourseListAdapter adapter, CourseItem course) {
		this.adapter = adapter;
		this.course = course;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.fragment.hostActivity,
				TrainCampActivity.class);

		intent.putExtra("courseId", course.courseId);
		intent.putExtra("name", course.name);

		// CLEAR_TOP closes any activities above an existing TrainCampActivity in the task instead
		// of stacking another one on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		adapter.fragment.startActivity(intent);
	}
}
