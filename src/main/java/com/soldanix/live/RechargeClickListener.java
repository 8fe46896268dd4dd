/*
 * Click handler that opens ChongzhiActivity from the gift-sending activity with no extras. The
 * gift activity is not finished here.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import com.soldanix.personalcenter.ChongzhiActivity;

class RechargeClickListener implements View.OnClickListener {
    final SendGiftActivity activity;

    RechargeClickListener(SendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent rechargeIntent = new Intent(activity, ChongzhiActivity.class);
        activity.startActivity(rechargeIntent);
    }
}
