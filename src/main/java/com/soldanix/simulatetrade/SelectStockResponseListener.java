/*
 * Fills SelectStockFragment's stock list from a reply of "|"-separated records. Each record holds
 * a comma-separated code, name, price and change rate. Success and error both stop the refresh
 * spinner and hide the loading view.
 */
package com.soldanix.simulatetrade;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.cf8.market.data.entity.QuoteInfo;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToolUtils;

class SelectStockResponseListener implements NetworkRequester.ResponseCallback {
    final SelectStockFragment fragment;

    SelectStockResponseListener(SelectStockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        fragment.listView.stopRefresh();
        fragment.loadingView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(result)) {
            String[] config = result.split("\\|");
            // The list is cleared only for a non-empty body, so an empty reply keeps the old rows
            // and a full reply replaces them.
            fragment.stocks.clear();
            for (String def : config) {
                // A record with fewer than four columns throws on indexing and is skipped, while
                // the other records are kept. For example, "600000,Name,10.5,1.2" gives code
                // 600000, price 10.5 and rate 1.2.
                try {
                    String[] col = def.split(",");
                    QuoteInfo item = new QuoteInfo();
                    item.StockCode = ToolUtils.parseInt(col[0]);
                    item.StockName = col[1];
                    item.NowPrice = ToolUtils.parseFloat(col[2]);
                    item.markupRate = ToolUtils.parseFloat(col[3]);
                    fragment.stocks.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError2(VolleyError error) {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.listView.stopRefresh();
    }
}
