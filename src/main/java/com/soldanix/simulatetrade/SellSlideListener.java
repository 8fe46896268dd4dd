/*
 * Deal keyboard for SellActivity. applyRatio passes its fraction to fillCountByRatio to set the
 * quantity, and done calls confirmLimitSell.
 */
package com.soldanix.simulatetrade;

import android.app.Activity;

import com.soldanix.action.DealKeyboard;

class SellSlideListener extends DealKeyboard {
    final SellActivity activity;

    SellSlideListener(SellActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void applyRatio(float fraction) {
        activity.fillCountByRatio(fraction);
    }

    @Override
    public void onDone() {
        activity.confirmLimitSell();
    }
}
