/*
 * Closes CouponActivity's popup when run; the null check covers a popup that was never created.
 */
package com.soldanix.personalcenter;

class CouponDismissRunnable implements Runnable {
    final CouponActivity a;

    CouponDismissRunnable(CouponActivity couponActivity) {
        this.a = couponActivity;
    }

    @Override
    public void run() {
        if (a.popupWindow != null) {
            a.popupWindow.dismiss();
        }
    }
}
