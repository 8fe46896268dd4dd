/*
 * Confirm button of the sell confirmation dialog. It submits the order through submitSellOrder and
 * then closes the dialog.
 */
package com.soldanix.simulatetrade;

import android.app.Dialog;
import android.view.View;

/**
 * 确定卖出
 */
class SellConfirmClickListener implements View.OnClickListener {
    final SellActivity activity;
    final Dialog dialog;

    SellConfirmClickListener(SellActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.submitSellOrder();
        dialog.dismiss();
    }
}
