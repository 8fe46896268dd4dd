/*
 * Opens the live room screen for the user whose home page holds this listener, passing that live
 * room's uid as the "uid" extra.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.live.LiveCBGTabActivity;

class HomeLiveTabAltClickListener implements View.OnClickListener {
    final UserHomeActivityBak homeActivity;

    HomeLiveTabAltClickListener(UserHomeActivityBak activity) {
        this.homeActivity = activity;
    }

    /**
     * Same as HomeLiveTabClickListener. liveInfo must be set before the tap.
     */
    @Override
    public void onClick(View v) {
        Intent liveIntent = new Intent(homeActivity, LiveCBGTabActivity.class);
        liveIntent.putExtra("uid", homeActivity.liveInfo.uid);
        // CLEAR_TOP reuses a live screen already on the back stack instead of stacking another.
        liveIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        homeActivity.startActivity(liveIntent);
    }
}
