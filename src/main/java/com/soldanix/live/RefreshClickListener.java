package com.soldanix.live;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final LiveRoomTabActivity activity;

    RefreshClickListener(LiveRoomTabActivity liveRoomTabActivity) {
        this.activity = liveRoomTabActivity;
    }

    @Override
    public void onClick(View view) {
        // Opens the gift dialog on page 0 and the face panel on page 1; other pages, or a fragment not
        // yet created, are ignored.
        if (this.activity.vpLiveRoom != null) {
            if (this.activity.vpLiveRoom.getCurrentItem() == 0 && this.activity.opinionFragment != null) {
                this.activity.opinionFragment.showGiftDialog();
            } else if (this.activity.vpLiveRoom.getCurrentItem() == 1 && this.activity.onlineFragment != null) {
                this.activity.onlineFragment.showInputDialog();
            }
        }
    }
}
