/*
 * Opens TradeRecordActivity from MncgActivity without a "user" extra, whereas
 * MncgUserTradeRecordClickListener passes the shown user.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

class MncgTradeRecordClickListener implements View.OnClickListener {
    final MncgActivity activity;

    MncgTradeRecordClickListener(MncgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TradeRecordActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
