/*
 * Opens a private chat with the live room's owner using the room's name and uid. Nothing happens
 * until roomInfo has been loaded.
 */
package com.soldanix.live;

import android.view.View;

class PrivateMessageClickListener implements View.OnClickListener {
    final LiveRoomTabActivity activity;

    PrivateMessageClickListener(LiveRoomTabActivity liveRoomTabActivity) {
        this.activity = liveRoomTabActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.roomInfo != null) {
            PrivateMessageActivity.openChat(this.activity, this.activity.roomInfo.name, this.activity.roomInfo.uid);
        }
    }
}
