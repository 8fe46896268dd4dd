/*
 * Opens TradeRecordActivity for the user shown in MncgActivity by passing its userInfo as the
 * "user" extra, unlike MncgTradeRecordClickListener, which passes no user.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

class MncgUserTradeRecordClickListener implements View.OnClickListener {
    final MncgActivity activity;

    MncgUserTradeRecordClickListener(MncgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TradeRecordActivity.class);
        intent.putExtra("user", activity.userInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
