/*
 * Handles a tap on a row of the course directory. A row of type "0" only shows the fragment's
 * extraInfo text in a dialog. Any other row passes a login check, opens that lesson's details and
 * clears any pending jump id on the hosting course list.
 */
package com.soldanix.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;

class CourseDirectoryItemClickListener implements View.OnClickListener {
    final CourseDirectoryFragment.CourseAdapter adapter;
    final com.soldanix.video.CourseDirectoryFragment.CourseItem item;

    CourseDirectoryItemClickListener(CourseDirectoryFragment.CourseAdapter adapter, com.soldanix.video.CourseDirectoryFragment.CourseItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.equals(item.type, "0")) {
            new AlertDialogBuilder(adapter.fragment.activity).build().setMessage("\n" + adapter.fragment.extraInfo + "\n").setPositiveButton("我知道了", null).show();
        } else {
            // A true result from showLoginPrompt ends the click here, so no details screen opens.
            if (!DialogUtils.showLoginPrompt(adapter.fragment.activity)) {
                Bundle bundle = new Bundle();
                bundle.putInt("courseId", adapter.fragment.totalCount);
                bundle.putInt("courseDid", ToolUtils.parseInt(item.id));
                CourseDetailsActivity.start(adapter.fragment.activity, bundle);
                // The jump id is cleared after a manual pick. Otherwise a later course list reply
                // could open a second details screen through the jump check in
                // CourseListResponseCallback.
                if (adapter.fragment.activity instanceof CourseListActivity) {
                    ((CourseListActivity) adapter.fragment.activity).jumpCourseDetailsId = 0;
                }
            }
        }
    }
}
