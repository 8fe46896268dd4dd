/*
 * Opens the course list for a tapped row: element 0 of the courseItems entry at that position is
 * parsed as the course id and passed in a Bundle through startClearTop.
 */
package com.soldanix.simulatetrade;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.video.CourseListActivity;

class UserHomeCourseItemClickListener implements AdapterView.OnItemClickListener {

    final UserHomeActivityBak activity;

    UserHomeCourseItemClickListener(UserHomeActivityBak activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle param = new Bundle();
        // position indexes courseItems directly, so the list's rows must match courseItems order,
        // and header rows in the list would shift the mapping.
        param.putInt("courseId", ToolUtils.parseInt(activity.courseItems.get(position)[0]));
        CourseListActivity.startClearTop(activity, param);
    }
}
