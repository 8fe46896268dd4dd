/*
 * Number keyboard for SellActivity. Its done key confirms a limit sell through confirmLimitSell.
 */
package com.soldanix.simulatetrade;

import android.app.Activity;

import com.soldanix.action.NumberKeyboard;

class SellSlideCallback extends NumberKeyboard {
    final SellActivity activity;

    SellSlideCallback(SellActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.confirmLimitSell();
    }
}
