/*
 * Starts a private chat with the course list's teacher through PrivateMessageActivity's helper,
 * passing the teacher's name, uid and CLEAR_TOP. Nothing happens while no teacher is loaded.
 */
package com.soldanix.video;

import android.content.Intent;
import android.view.View;

import com.soldanix.live.PrivateMessageActivity;

class CourseListMessageListener implements View.OnClickListener {
    final CourseListActivity activity;

    CourseListMessageListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.teacher != null) {
            PrivateMessageActivity.startChatWithFlags(activity, activity.teacher.name, activity.teacher.uid, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }
}
