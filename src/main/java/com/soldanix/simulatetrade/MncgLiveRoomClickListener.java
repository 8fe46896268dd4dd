/*
 * Enters the live room from MncgActivity. The activity's shareTarget goes to the application
 * singleton through setRoom before LiveRoomTabActivity is started with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.simulatetrade.application.MyApplication;

class MncgLiveRoomClickListener implements View.OnClickListener {
    final MncgActivity activity;

    MncgLiveRoomClickListener(MncgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MyApplication application = MyApplication.getInstance();
        application.setRoom(activity.shareTarget);
        Intent intent = new Intent(activity, LiveRoomTabActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
