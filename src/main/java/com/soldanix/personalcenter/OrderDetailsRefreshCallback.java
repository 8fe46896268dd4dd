/*
 * Passes a fresh order-details reply straight to OrderDetailsActivity.showDetails, which does any
 * parsing; network errors are ignored, so the screen keeps what it already shows.
 */
package com.soldanix.personalcenter;

import com.soldanix.action.NetworkRequester;

class OrderDetailsRefreshCallback implements NetworkRequester.ResponseCallback {
    final OrderDetailsActivity activity;

    OrderDetailsRefreshCallback(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        this.activity.showDetails(result);
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
    }
}
