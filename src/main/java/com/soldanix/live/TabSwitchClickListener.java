/*
 * Moves the live room pager to page 1 first and then opens the keyboard through the activity.
 */
package com.soldanix.live;

import android.view.View;

class TabSwitchClickListener implements View.OnClickListener {
    final LiveRoomTabActivity activity;

    TabSwitchClickListener(LiveRoomTabActivity liveRoomTabActivity) {
        this.activity = liveRoomTabActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.vpLiveRoom.setCurrentItem(1);
        this.activity.showKeyboard();
    }
}
