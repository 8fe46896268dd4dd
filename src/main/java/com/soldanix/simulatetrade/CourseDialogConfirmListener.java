/*
 * Handles the confirm button of the dialog that CourseItemClickListener shows for a course row
 * whose flag field is "0". It opens that course's list page.
 */
package com.soldanix.simulatetrade;

import android.os.Bundle;
import android.view.View;

import com.soldanix.video.CourseListActivity;

class CourseDialogConfirmListener implements View.OnClickListener {
    final CourseItemClickListener parent;

    CourseDialogConfirmListener(CourseItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View arg0) {
        Bundle b = new Bundle();
        // Integer.parseInt throws NumberFormatException if the parent row's first field is not a
        // whole number.
        b.putInt("courseId", Integer.parseInt(parent.items[0]));
        CourseListActivity.startClearTop(parent.adapter.fragment.getActivity(), b);
    }
}
