/*
 * Ends a MyOrderActivity order request. On success and on failure alike, it stops the list's
 * refresh and load-more indicators and hides the loading view. Only a success passes the reply to
 * handleOrderResponse for parsing. Both views are null-checked, so a reply that arrives while
 * either is unset causes no crash.
 */
package com.soldanix.personalcenter;

import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

class MyOrderRequestCallback implements NetworkRequester.ResponseCallback {
    final MyOrderActivity activity;

    MyOrderRequestCallback(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        if (activity.xlvOrder != null) {
            activity.xlvOrder.stopLoadMore();
            activity.xlvOrder.stopRefresh();
        }
        if (activity.loading != null) {
            activity.loading.setVisibility(View.GONE);
        }
        activity.handleOrderResponse(response);
    }

    @Override
    public void onError2(VolleyError error) {
        if (activity.xlvOrder != null) {
            activity.xlvOrder.stopLoadMore();
            activity.xlvOrder.stopRefresh();
        }
        if (activity.loading != null) {
            activity.loading.setVisibility(View.GONE);
        }
    }
}
