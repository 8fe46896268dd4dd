/*
 * Follow action in the live room, which asks the activity to follow the anchor unless
 * showLoginPrompt returns true, in which case nothing else happens.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;

class LiveRoomLoginClickListener implements View.OnClickListener {
    final LiveRoomTabActivity activity;

    LiveRoomLoginClickListener(LiveRoomTabActivity liveRoomTabActivity) {
        this.activity = liveRoomTabActivity;
    }

    @Override
    public void onClick(View view) {
        if (!DialogUtils.showLoginPrompt(this.activity.mContext)) {
            this.activity.requestAnchorFollow();
        }
    }
}
