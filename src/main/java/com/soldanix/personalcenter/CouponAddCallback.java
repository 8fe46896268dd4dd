/*
 * Handles the server reply to adding a coupon in CouponActivity. On success the new coupon goes to
 * the top of the list; otherwise the server message is shown in the error popup.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;

class CouponAddCallback implements NetworkRequester.ResponseCallback {
    final CouponActivity a;

    CouponAddCallback(CouponActivity couponActivity) {
        this.a = couponActivity;
    }

    @Override
    public void onSuccess(String response) {
        DialogUtils.dismissProgress();
        try {
            if (!TextUtils.isEmpty(response)) {
                // The reply is split on <|>. Status 1 with at least three parts means success, and
                // part 2 is split on <^> into the coupon's fields.
                String[] arr = ToolUtils.splitString(response, "<\\|>");
                if (arr[0].equals("1") && arr.length > 2) {
                    final String[] coupon = ToolUtils.splitString(arr[2],
                            "<\\^>");
                    a.coupons.add(0, coupon);
                    a.adapter.notifyDataSetChanged();
                } else {
                    a.errorText.setText(arr[1]);
                    a.showErrorPopup();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        a.showErrorPopup();
    }
}
