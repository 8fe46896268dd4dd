/*
 * Number keyboard for the buy screen whose done key submits the limit order through the activity;
 * all other behaviour is inherited from NumberKeyboard.
 */
package com.soldanix.simulatetrade;

import android.app.Activity;

import com.soldanix.action.NumberKeyboard;

class BuyDismissListener extends NumberKeyboard {

    final BuyActivity activity;

    BuyDismissListener(BuyActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.submitLimitOrder();
    }
}
