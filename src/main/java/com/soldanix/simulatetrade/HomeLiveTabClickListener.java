/*
 * Starts LiveCBGTabActivity for the home page's user. It passes liveInfo.uid as "uid" and clears
 * any activities above an existing instance in the task.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.live.LiveCBGTabActivity;

class HomeLiveTabClickListener implements View.OnClickListener {
    final UserHomeActivityBak homeActivity;

    HomeLiveTabClickListener(UserHomeActivityBak activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent liveIntent = new Intent(homeActivity, LiveCBGTabActivity.class);
        liveIntent.putExtra("uid", homeActivity.liveInfo.uid);
        liveIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        homeActivity.startActivity(liveIntent);
    }
}
