/*
 * Opens the course list page for a course row of MasterHandContentFragment, without the flag check
 * that CourseItemClickListener makes.
 */
package com.soldanix.simulatetrade;

import android.os.Bundle;
import android.view.View;

import com.soldanix.video.CourseListActivity;

class CourseListClickListener implements View.OnClickListener {
    final MasterHandContentFragment.CourseAdapter adapter;
    final String[] items;

    CourseListClickListener(MasterHandContentFragment.CourseAdapter adapter, String[] items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        // The course id comes from the row's first field, and a non-numeric value makes
        // Integer.parseInt throw.
        b.putInt("courseId", Integer.parseInt(items[0]));
        CourseListActivity.startClearTop(adapter.fragment.getActivity(), b);
    }
}
