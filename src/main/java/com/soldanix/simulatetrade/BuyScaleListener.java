/*
 * Deal keyboard for the buy screen: it passes a chosen ratio on to the activity's
 * setBuyCountByRatio and submits the limit order when done is pressed.
 */
package com.soldanix.simulatetrade;

import android.app.Activity;

import com.soldanix.action.DealKeyboard;

class BuyScaleListener extends DealKeyboard {

    final BuyActivity activity;

    BuyScaleListener(BuyActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void applyRatio(float ratio) {
        activity.setBuyCountByRatio(ratio);
    }

    @Override
    public void onDone() {
        activity.submitLimitOrder();
    }
}
