/*
 * Click handler that opens the customer-service private message screen through a static helper,
 * passing the course list activity's context.
 */
package com.soldanix.video;

import android.view.View;

import com.soldanix.live.PrivateMessageActivity;

class PrivateMessageClickListener implements View.OnClickListener {
    final CourseListActivity activity;

    PrivateMessageClickListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PrivateMessageActivity.startCustomerService(activity.context);
    }
}
