/*
 * Opens the quote screen from a TradeFragment row with the code parsed from row[1] and row[0] as
 * the name, passed without trimming, unlike TradeStockClickListener.
 */
package com.soldanix.personalcenter;

import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

class TradeRawClickListener implements View.OnClickListener {
    final TradeFragment.MyAdapter adapter;
    final String[] row;

    TradeRawClickListener(TradeFragment.MyAdapter myAdapter, String[] strings) {
        this.adapter = myAdapter;
        this.row = strings;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.startQmMainWithStock(ToolUtils.parseInt(row[1]), row[0]);
    }
}
