/*
 * Handles the sell list request. Success and error both hide the loading view and stop the list's
 * load-more and refresh spinners. On success the raw body is then given to parseStocks.
 */
package com.soldanix.simulatetrade;

import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

class SelectSellResponseListener implements NetworkRequester.ResponseCallback {
    final SelectSellStockActivity activity;

    SelectSellResponseListener(SelectSellStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.loadingView.setVisibility(View.GONE);
        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
        // Parsing runs after the spinners stop, so they have ended even if parseStocks fails.
        activity.parseStocks(result);
    }

    @Override
    public void onError2(VolleyError error) {
        activity.loadingView.setVisibility(View.GONE);
        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
    }
}
