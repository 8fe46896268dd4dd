/*
 * Closes the help screen. When the activity's notify flag is set, it first opens HomeActivity.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.HomeActivity;

class HelpActivityFinishClickListener implements View.OnClickListener {
    final HelpActivity activity;
    HelpActivityFinishClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.notify) {
            // HomeActivity is started before finish(), so the app has a screen to land on when it
            // closes.
            activity.startActivity(new Intent(activity.mContext, HomeActivity.class));
        }
        activity.finish();
    }
}
