/*
 * Handles the positive button of RewardRequestCallback's dialog by starting ChongzhiActivity from
 * that callback's activity.
 */
package com.soldanix.tzgd;

import android.content.Intent;
import android.view.View;

import com.soldanix.personalcenter.ChongzhiActivity;

class RewardRechargeClickListener implements View.OnClickListener {
    final RewardRequestCallback callback;

    RewardRechargeClickListener(RewardRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.startActivity(new Intent(callback.activity, ChongzhiActivity.class));
    }
}
