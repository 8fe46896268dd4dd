/*
 * Recharge button of the insufficient-funds dialog: it opens the top-up screen from the buy
 * activity, which is not finished and so stays beneath it.
 */
package com.soldanix.video;

import android.content.Intent;
import android.view.View;

import com.soldanix.personalcenter.ChongzhiActivity;

class RechargeClickListener implements View.OnClickListener {
    final BuyResultListener listener;

    RechargeClickListener(BuyResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.activity.startActivity(new Intent(listener.activity.mContext, ChongzhiActivity.class));
    }
}
