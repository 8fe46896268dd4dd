/*
 * Click handler for the cancel button of a buy confirmation dialog. It only closes the dialog and
 * submits nothing.
 */
package com.soldanix.simulatetrade;

import android.app.Dialog;
import android.view.View;

/**
 * 取消委托
 */
class BuyCancelClickListener implements View.OnClickListener {
    final BuyActivity activity;
    final Dialog dialog;

    BuyCancelClickListener(BuyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
