/*
 * Closes the coupon dialog from its close control by calling CouponDialog.cancel, with no coupon
 * reported to the listener.
 */
package com.soldanix.action;

import android.view.View;

class CouponCloseListener implements View.OnClickListener {
    final CouponDialog dialog;
    
    CouponCloseListener(CouponDialog couponDialog) {
        this.dialog = couponDialog;
    }
    
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
