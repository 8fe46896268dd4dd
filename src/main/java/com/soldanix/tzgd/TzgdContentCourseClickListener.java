/*
 * Opens the course list for a tapped related item in TzgdContentActivity. Column 0 of that
 * relatedCbgs entry is parsed as "courseId" and passed in a Bundle to
 * CourseListActivity.startClearTop.
 */
package com.soldanix.tzgd;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.video.CourseListActivity;

class TzgdContentCourseClickListener implements AdapterView.OnItemClickListener {

    final TzgdContentActivity activity;

    TzgdContentCourseClickListener(TzgdContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The position indexes relatedCbgs directly, so this list must have no header row ahead of
        // its items.
        bundle.putInt("courseId", ToolUtils.parseInt(activity.relatedCbgs.get(position)[0]));
        CourseListActivity.startClearTop(activity, bundle);
    }
}
