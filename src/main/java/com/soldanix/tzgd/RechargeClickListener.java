/*
 * Positive-button handler for the dialog that RechargeCallback shows. It starts ChongzhiActivity,
 * using the callback's activity as both the Intent's context and the activity that launches it.
 */
package com.soldanix.tzgd;

import android.content.Intent;
import android.view.View;

import com.soldanix.personalcenter.ChongzhiActivity;

class RechargeClickListener implements View.OnClickListener {
    final RechargeCallback rechargeCallback;

    RechargeClickListener(RechargeCallback rechargeCallback) {
        this.rechargeCallback = rechargeCallback;
    }

    @Override
    public void onClick(View view) {
        rechargeCallback.activity.startActivity(new Intent(rechargeCallback.activity, ChongzhiActivity.class));
    }
}
