/*
 * When BalanceLoader reports a balance, writes the money amount as text into the subscribe
 * activity's dyYue and ignores the coupon amount.
 */
package com.soldanix.live;

import com.soldanix.action.BalanceLoader;

class CbgSubscribeSliderListener extends BalanceLoader {
    final CbgSubscibeActivity activity;

    CbgSubscribeSliderListener(CbgSubscibeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBalanceUpdated(float mMoney,
                                 float mCouponMoney) {
        activity.dyYue.setText(String.valueOf(mMoney));
    }
}
