/*
 * Opens the live room of the course list's teacher. The teacher is stored as the current room on
 * the application instance, and then the room activity starts with CLEAR_TOP. Until course data
 * has set a teacher, clicks do nothing.
 */
package com.soldanix.video;

import android.content.Intent;
import android.view.View;

import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.simulatetrade.application.MyApplication;

class CourseListLiveListener implements View.OnClickListener {
    final CourseListActivity activity;

    CourseListLiveListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.teacher != null) {
            MyApplication.getInstance().setRoom(activity.teacher);
            Intent intent = new Intent(activity.context, LiveRoomTabActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }
}
