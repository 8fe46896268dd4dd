/*
 * Calls the live room activity's showHistoryPopup on every click, with no other checks or state
 * changes.
 */
package com.soldanix.live;

import android.view.View;

class LiveRoomReloadClickListener implements View.OnClickListener {
    final LiveRoomTabActivity activity;

    LiveRoomReloadClickListener(LiveRoomTabActivity liveRoomTabActivity) {
        this.activity = liveRoomTabActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showHistoryPopup();
    }
}
