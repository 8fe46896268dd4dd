/*
 * Confirm button of a buy dialog: it submits the order through BuyActivity and then closes the
 * dialog.
 */
package com.soldanix.simulatetrade;

import android.app.Dialog;
import android.view.View;

class BuyDialogConfirmListener implements View.OnClickListener {
    final BuyActivity activity;
    final Dialog dialog;

    BuyDialogConfirmListener(BuyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.submitOrder();
        // Dismissal comes after submitOrder, so an exception there leaves the dialog open.
        dialog.dismiss();
    }
}
