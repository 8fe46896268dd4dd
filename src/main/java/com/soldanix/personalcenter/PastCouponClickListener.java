/*
 * Opens PastCouponActivity from CouponActivity when tapped, passing null as the second argument to
 * start.
 */
package com.soldanix.personalcenter;

import android.view.View;

class PastCouponClickListener implements View.OnClickListener {
    final CouponActivity a;

    PastCouponClickListener(CouponActivity couponActivity) {
        this.a = couponActivity;
    }

    @Override
    public void onClick(View v) {
        PastCouponActivity.start(a, null);
    }
}
