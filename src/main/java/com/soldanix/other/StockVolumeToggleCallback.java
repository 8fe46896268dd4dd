/*
 * Handles the server reply to a request that toggles a quote's vol value on the stock-edit screen.
 * The quote is the one at index activity.unusedCounter in the current group's stock data.
 */
package com.soldanix.other;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.cf8.market.data.entity.QuoteInfo;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class StockVolumeToggleCallback implements NetworkRequester.ResponseCallback {
    final CustomStockEditActivity activity;

    StockVolumeToggleCallback(CustomStockEditActivity customStockEditActivity) {
        this.activity = customStockEditActivity;
    }

    @Override
    public void onSuccess(String str) {
        DialogUtils.dismissProgress();
        if (!TextUtils.isEmpty(str)) {
            String[] split = str.split("<\\|>");
            // Code 1 flips vol: 0.0 becomes 1.0, and any nonzero value becomes 0.0. The method
            // then returns before the adapter refresh below.
            if (split[0].equals("1")) {
                ((QuoteInfo) activity.stockData.getStocks(activity.group.getId()).
                        get(activity.unusedCounter)).vol = ((QuoteInfo) activity.stockData.getStocks(activity.group.getId())
                        .get(activity.unusedCounter)).vol == 0.0f ? 1.0f : 0.0f;
                return;
            }

            // Any other code shows the server message, or the raw reply if there is only one
            // field, then redraws the list.
            ToastUtil.showShortToast(activity, split.length > 1 ? split[1] : str);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError2(VolleyError volleyError) {
        // On a network error the list is redrawn from the data, which this callback has not
        // changed.
        DialogUtils.dismissProgress();
        activity.adapter.notifyDataSetChanged();
    }
}
