/*
 * Confirm button of the "buyers only" dialog shown by CourseEnterClickListener. It reaches the row
 * values and the fragment through that parent listener and opens the course list for the row's
 * course.
 */
package com.soldanix.live;

import android.os.Bundle;
import android.view.View;

import com.soldanix.video.CourseListActivity;

class CourseLoginClickListener implements View.OnClickListener {
	final CourseEnterClickListener parentListener;

	CourseLoginClickListener(CourseEnterClickListener parentListener) {
		this.parentListener = parentListener;
	}
	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		// Element 0 is the course id, the same field the enter listener uses for the training camp
		// screen.
		bundle.putInt("courseId", Integer.parseInt(this.parentListener.rowValues[0]));
		CourseListActivity.startClearTop(this.parentListener.adapter.fragment.getActivity(), bundle);
	}
}
