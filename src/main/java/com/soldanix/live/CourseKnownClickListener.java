/*
 * Records that the user has acknowledged the course introduction. The flag is stored under
 * "I_know_Course" so it persists, then the adapter's state is updated and the list is redrawn.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.simulatetrade.utils.PrefUtils;

class CourseKnownClickListener implements View.OnClickListener {
	final LiveContentFragment.CourseAdapter adapter;

	CourseKnownClickListener(LiveContentFragment.CourseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		PrefUtils.putCacheData("I_know_Course", Boolean.valueOf(true));
		adapter.knowCourse = true;
		adapter.headerCount = 0;
		// notifyDataSetChanged comes last, so the adapter redraws using the knowCourse and
		// headerCount values set just above.
		adapter.notifyDataSetChanged();
	}
}
