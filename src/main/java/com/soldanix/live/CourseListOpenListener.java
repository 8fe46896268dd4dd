/*
 * Opens the course list for a course row, passing element 0 of the row as the int "courseId" in a
 * Bundle.
 */
package com.soldanix.live;

import android.os.Bundle;
import android.view.View;

import com.soldanix.video.CourseListActivity;

class CourseListOpenListener implements View.OnClickListener {
	final LiveContentFragment.CourseAdapter adapter;
	final String[] rowValues;

	CourseListOpenListener(LiveContentFragment.CourseAdapter adapter, String[] rowValues) {
		this.adapter = adapter;
		this.rowValues = rowValues;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		// Integer.parseInt throws NumberFormatException on a non-numeric id, and the click handler
		// does not catch it.
		bundle.putInt("courseId", Integer.parseInt(this.rowValues[0]));
		CourseListActivity.startClearTop(this.adapter.fragment.getActivity(), bundle);
	}
}
