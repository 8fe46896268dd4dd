/*
 * Opens RealTradeActivity from MncgActivity with no extras. FLAG_ACTIVITY_CLEAR_TOP closes any
 * activities above an existing RealTradeActivity in the task.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.realTrade.RealTradeActivity;

class MncgRealTradeClickListener implements View.OnClickListener {
    final MncgActivity activity;

    MncgRealTradeClickListener(MncgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, RealTradeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(i);
    }
}
