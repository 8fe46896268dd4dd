package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import com.soldanix.personalcenter.ChongzhiActivity;

/**
 * Opens recharge on top, so back returns to the subscribe screen.
 */
class RechargeClickListener2 implements View.OnClickListener {
    final CbgSubscibeActivity activity;

    RechargeClickListener2(CbgSubscibeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.mContext,
                ChongzhiActivity.class));
    }
}
