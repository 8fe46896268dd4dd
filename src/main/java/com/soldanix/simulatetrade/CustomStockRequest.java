package com.soldanix.simulatetrade;

import android.content.Context;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.customStock.StockInfoRequest;
import com.soldanix.simulatetrade.application.ApiUrls;

/**
 * Loads one page of another user's watchlist (UserCustomStockActivity) from STOCK_INFO_URL, the
 * same request StockInfoRequest sends for the session user, and hands the reply to the callback.
 */
class CustomStockRequest implements NetworkRequester.ResponseCallback {
    final Context context;
    final NetworkRequester client;
    final int uid;
    final int type;
    final int page;
    final StockInfoRequest.Callback callback;

    CustomStockRequest(Context context, Context owner, NetworkRequester client, int uid, int type, int page,
                       StockInfoRequest.Callback callback) {
        this.context = context;
        this.client = client;
        this.uid = uid;
        this.type = type;
        this.page = page;
        this.callback = callback;
    }

    void execute() {
        // The values in the order the watchlist's StockInfoRequest sends them (StockListManager): session user,
        // whose list, group, page.
        String url = String.format(ApiUrls.STOCK_INFO_URL, AppSession.getInstance().getUser().getUserId(), uid, type, page);
        client.requestGet(url, this);
    }

    @Override
    public void onSuccess(String response) {
        callback.onSuccess(response);
    }

    @Override
    public void onError2(VolleyError error) {
        callback.onError(error.getMessage());
    }
}
