/*
 * Passes the page, page size, type and callback straight to StockInfoRequest and keeps the owning
 * UserCustomStockActivity. It adds no behaviour of its own.
 */
package com.soldanix.simulatetrade;

import android.content.Context;

import com.soldanix.action.NetworkRequester;
import com.soldanix.customStock.StockInfoRequest;

class CustomStockAdapter extends StockInfoRequest {
    final UserCustomStockActivity userActivity;

    CustomStockAdapter(UserCustomStockActivity activity, Context ctx, NetworkRequester requester, int page, int pageSize, int type, Callback callback) {
        super(ctx, requester, page, pageSize, type, callback);
        this.userActivity = activity;
    }
}
