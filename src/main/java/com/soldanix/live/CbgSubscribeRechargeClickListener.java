/*
 * When clicked, starts ChongzhiActivity from the subscribe activity's context with no extras, and
 * the subscribe screen stays open underneath.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import com.soldanix.personalcenter.ChongzhiActivity;

class CbgSubscribeRechargeClickListener implements View.OnClickListener {
    final CbgSubscibeActivity activity;

    CbgSubscribeRechargeClickListener(CbgSubscibeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.mContext,
                ChongzhiActivity.class));
    }
}
