/*
 * Click handler on the old CBG activity that opens LiveRoomListTabActivity, using the activity's
 * mContext for the intent and passing no extras.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

class LiveRoomListClickListener implements View.OnClickListener {
    final LiveOldCBGActivity activity;

    LiveRoomListClickListener(LiveOldCBGActivity liveOldCBGActivity) {
        this.activity = liveOldCBGActivity;
    }

    public void onClick(View arg0) {
        this.activity.startActivity(new Intent(this.activity.mContext, LiveRoomListTabActivity.class));
    }
}
