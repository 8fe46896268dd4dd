/*
 * Opens the course list page from MasterHandMainFragment's course entry, with the course id taken
 * from the first field of the entry's data.
 */
package com.soldanix.simulatetrade;

import android.os.Bundle;
import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.video.CourseListActivity;

class MasterHandMainCourseClickListener implements View.OnClickListener {
    final MasterHandMainFragment fragment;
    final String[] items;

    MasterHandMainCourseClickListener(MasterHandMainFragment fragment, String[] items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        // This uses ToolUtils.parseInt for the "courseId" value, where the course listeners of the
        // content fragment use Integer.parseInt.
        b.putInt("courseId", ToolUtils.parseInt(items[0]));
        CourseListActivity.startClearTop(fragment.getActivity(), b);
    }
}
