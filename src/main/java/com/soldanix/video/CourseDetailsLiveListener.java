/*
 * Opens the live room of the user shown on the details screen. That user is stored as the current
 * room on the application instance, and then the room activity starts with CLEAR_TOP.
 */
package com.soldanix.video;

import android.content.Intent;
import android.view.View;

import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.simulatetrade.application.MyApplication;

class CourseDetailsLiveListener implements View.OnClickListener {
    final CourseDetailsActivity activity;

    CourseDetailsLiveListener(CourseDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.userInfo != null) {
            // The intent carries no extras, so the room reaches the next screen only through this
            // setter, and it must be set before the start.
            MyApplication.getInstance().setRoom(activity.userInfo);
            Intent intent = new Intent(activity.context, LiveRoomTabActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
}
