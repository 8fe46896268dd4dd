/*
 * Fills PastCouponActivity's paged coupon list from a server reply and refreshes its adapter. The
 * reply is split on "<|>"; field 0 "1" means success, field 2 "1" means more pages exist, and
 * field 4 holds the records.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class PastCouponCallback implements NetworkRequester.ResponseCallback {
    final PastCouponActivity activity;

    PastCouponCallback(PastCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            // Both pull gestures are stopped before parsing, so the list stops spinning even when
            // the reply is empty or parsing throws.
            this.activity.xlv.stopRefresh();
            this.activity.xlv.stopLoadMore();
            if (!TextUtils.isEmpty(result)) {
                String[] info = ToolUtils.splitString(result, "<\\|>");
                if (info[0].equals("1")) {
                    this.activity.xlv.setPullLoadEnable(info[2].equals("1"));
                    // Page 1 is a refresh, so old coupons are dropped; later pages append to them.
                    if (this.activity.page == 1) {
                        this.activity.coupons.clear();
                    }
                    if (info.length > 4 && !TextUtils.isEmpty(info[4])) {
                        // Records are separated by "<~>" and each record's fields by "<^>", so
                        // "a<^>b<~>c<^>d" adds two arrays, [a, b] and [c, d].
                        String[] arr = ToolUtils.splitString(info[4], "<\\~>");
                        int j = arr.length;
                        for (int i = 0; i < j; i++) {
                            this.activity.coupons.add(ToolUtils.splitString(arr[i], "<\\^>"));
                        }
                    }
                } else {
                    ToastUtil.showShortToast(this.activity, info[1]);
                }
                this.activity.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
    }
}
