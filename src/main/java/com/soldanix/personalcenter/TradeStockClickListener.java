/*
 * Opens the quote screen from a TradeFragment row, with row[1] parsed as the stock code and
 * row[0], trimmed of surrounding whitespace, as the name.
 */
package com.soldanix.personalcenter;

import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

class TradeStockClickListener implements View.OnClickListener {
    final TradeFragment.MyAdapter adapter;
    final String[] row;

    TradeStockClickListener(TradeFragment.MyAdapter myAdapter, String[] strings) {
        this.adapter = myAdapter;
        this.row = strings;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.startQmMainWithStock(ToolUtils.parseInt(row[1]), row[0].trim());
    }
}
