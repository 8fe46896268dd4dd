/*
 * Opens the quote screen for a record's stock through the fragment's startQmMainWithStock.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

class StockQueryClickListener implements View.OnClickListener {
    final TrainCampFragment.MyAdapter adapter;
    final TrainCampFragment.Record item;
    StockQueryClickListener(TrainCampFragment.MyAdapter adapter, TrainCampFragment.Record item){this.adapter=adapter;this.item=item;}
    @Override
    public void onClick(View v) {
        // The code is parsed to an int as it stands and the name is trimmed; no six-digit
        // formatting is applied on this path.
        adapter.fragment.startQmMainWithStock(
                ToolUtils.parseInt(item.stockCode),
                item.stockName.trim()
        );
    }
}
