/*
 * Cancel button of the sell confirmation dialog. It closes the dialog without submitting anything.
 */
package com.soldanix.simulatetrade;

import android.app.Dialog;
import android.view.View;

/**
 * 取消卖出
 */
class SellDismissClickListener implements View.OnClickListener {
    final SellActivity activity;
    final Dialog dialog;

    SellDismissClickListener(SellActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
