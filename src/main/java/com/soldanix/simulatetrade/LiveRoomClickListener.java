/*
 * Stores the home page's live room info on the application object, then opens LiveRoomTabActivity
 * with FLAG_ACTIVITY_CLEAR_TOP; the room is handed over through the application, not as an intent
 * extra.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.simulatetrade.application.MyApplication;

class LiveRoomClickListener implements View.OnClickListener {

    final UserHomeActivityBak activity;

    LiveRoomClickListener(UserHomeActivityBak activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ((MyApplication) activity.getApplication()).setRoom(activity.liveInfo);
        Intent intent = new Intent(activity, LiveRoomTabActivity.class);
        // With CLEAR_TOP, if LiveRoomTabActivity is already in the task, the activities above it
        // are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
