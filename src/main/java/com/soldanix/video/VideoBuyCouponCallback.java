/*
 * Applies a coupon choice to the purchase screen. It checks the activity's couponList to decide
 * whether a coupon is in use, then sets actualPrice and couponId and refreshes the three price
 * labels. Any exception is logged, and the screen keeps whatever state it had reached.
 */
package com.soldanix.video;

import android.text.TextUtils;

import com.soldanix.action.CouponDialog;
import com.soldanix.simulatetrade.utils.AppLogger;

import java.util.Iterator;

/**
 * 优惠券选择回调：列表中有 "1" 时使用所选优惠券的价格，否则恢复原价并显示可用个数
 */
class VideoBuyCouponCallback implements CouponDialog.OnCouponSelectListener {
    final VideoBuyActivity activity;

    VideoBuyCouponCallback(VideoBuyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCouponSelected(String[] selectedCoupon) {
        try {
            boolean hasSelectedCoupon = false;
            // Scans the whole list without stopping early. A single "1" entry anywhere is enough,
            // and TextUtils.equals also accepts null entries.
            Iterator<String> couponSelectedIterator = this.activity.couponList.iterator();

            while (couponSelectedIterator.hasNext()) {
                String couponSelectedItem = couponSelectedIterator.next();
                if (TextUtils.equals(couponSelectedItem, "1")) {
                    hasSelectedCoupon = true;
                }
            }


            if (hasSelectedCoupon) {
                // Reads index 8 for the price, 0 for the id and 7 for the discount. An array
                // shorter than nine elements throws here, before any field changes.
                this.activity.actualPrice = selectedCoupon[8];
                this.activity.couponId = selectedCoupon[0];

                // 更新优惠券使用情况
                this.activity.tvActualPrice.setText("¥ " + this.activity.actualPrice);
                this.activity.tvActualPriceB.setText("¥ " + this.activity.actualPrice);
                this.activity.tvPayCouponPrice.setText("- ¥ " + selectedCoupon[7]);

            } else {
                this.activity.actualPrice = this.activity.price;
                this.activity.couponId = "";

                // 更新优惠券可用个数，实付款还是原来的价格
                this.activity.tvActualPrice.setText("¥ " + this.activity.actualPrice);
                this.activity.tvActualPriceB.setText("¥ " + this.activity.actualPrice);
                this.activity.tvPayCouponPrice.setText(this.activity.couponList.size() + "个可用");
            }

        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
