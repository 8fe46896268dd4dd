/*
 * When the coupon dialog is dismissed by any route, calls cancle on the data request object
 * reached through the dialog's app field.
 */
package com.soldanix.action;

import android.content.DialogInterface;

class CouponDismissListener implements DialogInterface.OnDismissListener {
    final CouponDialog dialog;
    
    CouponDismissListener(CouponDialog couponDialog) {
        this.dialog = couponDialog;
    }
    
    public void onDismiss(DialogInterface dialogInterface) {
        this.dialog.app.getDataRequest().cancle();
    }
}
