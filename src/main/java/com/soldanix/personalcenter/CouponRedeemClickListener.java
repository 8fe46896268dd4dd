/*
 * Redeems the coupon code typed into CouponActivity's header when the attached view is tapped.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class CouponRedeemClickListener implements View.OnClickListener {
    final CouponActivity a;

    CouponRedeemClickListener(CouponActivity couponActivity) {
        this.a = couponActivity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when showLoginPrompt returns true. Otherwise the trimmed code is
        // checked: empty input gets a toast, and any other code shows a progress dialog before
        // exchangeCoupon is called.
        if (!DialogUtils.showLoginPrompt(a.mContext)) {
            String coupon = a.headHolder.etCoupon.getText().toString().trim();
            if (TextUtils.isEmpty(coupon)) {
                ToastUtil.showShortToast(a, "请输入内容");
            } else {
                DialogUtils.showProgress(a, "");
                a.exchangeCoupon(coupon);
            }
        }
    }
}
