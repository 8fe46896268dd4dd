/*
 * Handles one page of the coupon list for CouponActivity. Both callbacks first stop the loading
 * indicator and the list's refresh and load-more animations. A successful reply then replaces the
 * list on page 1 or appends to it on later pages, and a failed status shows the server message as
 * a toast.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class CouponCallback implements NetworkRequester.ResponseCallback {
    final CouponActivity a;

    CouponCallback(CouponActivity couponActivity) {
        this.a = couponActivity;
    }

    @Override
    public void onSuccess(String response) {
        AppLogger.debug("resData==" + response);
        if (a.loading != null)
            a.loading.setVisibility(View.GONE);
        if (a.xlv != null) {
            a.xlv.stopRefresh();
            a.xlv.stopLoadMore();
        }
        try {
            if (!TextUtils.isEmpty(response)) {
                // Layout after splitting on <|>: status at 0, message at 1, a has-more flag at 2
                // and the rows at 4. Rows are separated by <~> and fields by <^>.
                String[] arr = ToolUtils.splitNonEmpty(response, "<\\|>");
                if (arr[0].equals("1")) {
                    // Pull-to-load-more stays enabled only while the server sends 1 at index 2.
                    a.xlv.setPullLoadEnable(arr[2].equals("1"));
                    if (a.page == 1)
                        a.coupons.clear();
                    // the list was possibly cleared above, so the adapter is notified even without new rows
                    if (arr.length > 4 && !TextUtils.isEmpty(arr[4])) {
                        String[] arr2 = ToolUtils.splitString(arr[4], "<\\~>");
                        for (String anArr2 : arr2) {
                            final String[] arr3 = ToolUtils.splitString(anArr2,
                                    "<\\^>");
                            a.coupons.add(arr3);
                        }
                    }
                } else
                    ToastUtil.showShortToast(a, arr[0x1]);
                a.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        if (a.xlv != null) {
            a.xlv.stopRefresh();
            a.xlv.stopLoadMore();
        }
        if (a.loading != null)
            a.loading.setVisibility(View.GONE);
    }
}
