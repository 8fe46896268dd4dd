/*
 * Handles a delete click on the stock-edit screen. It collects the checked quotes of the current
 * group, removes their codes from the shared securities store and refreshes the list adapter. It
 * then asks the stock data to delete the same codes, passed as a comma-joined string.
 */
package com.soldanix.other;

import android.text.TextUtils;
import android.view.View;

import com.cf8.market.data.CustomSecuritiesStore;
import com.cf8.market.data.entity.QuoteInfo;

import java.util.ArrayList;

class DeleteSelectedStocksListener implements View.OnClickListener {
    final CustomStockEditActivity activity;
    DeleteSelectedStocksListener(CustomStockEditActivity customStockEditActivity) {
        super();
        this.activity = customStockEditActivity;
    }

    @Override
    public void onClick(View view) {
        ArrayList<Integer> IntegerList = new ArrayList<Integer>();
        String delete = "";
        // The group's list is fetched again on every pass. Each checked quote adds its code to the
        // integer list for the store and to the string, so codes 600000 and 1 give "600000,1,".
        for (int i = 0; i < activity.stockData.getStocks(activity.group.getId()).size(); i++) {
            if (((QuoteInfo) activity.stockData.getStocks(activity.group.getId()).get(i)).ischeck) {
                IntegerList.add(((QuoteInfo) activity.stockData.getStocks(activity.group.getId()).get(i)).StockCode);
                delete += ((QuoteInfo) activity.stockData.getStocks(activity.group.getId()).get(i)).StockCode + ",";
            }
        }
        // An empty string means nothing was checked, so no store, adapter or data call is made.
        if (!TextUtils.isEmpty(delete)) {
            // Drop the trailing comma
            delete = delete.substring(0, delete.length() - 1);
            CustomSecuritiesStore.getInstance().removeCodes(activity.group.getId(), IntegerList);
            activity.adapter.notifyDataSetChanged();
            activity.stockData.deleteStocks(activity.group.getId(), delete);
        }
    }
}
