/*
 * Copies a row checkbox's state into the ischeck flag of the stock at the stored position in the
 * edit activity's current group. The selection is kept on the QuoteInfo objects rather than on the
 * recycled views.
 */
package com.soldanix.other;

import android.widget.CompoundButton;

import com.cf8.market.data.entity.QuoteInfo;

class StockCheckFlagListener implements CompoundButton.OnCheckedChangeListener {
    final CustomStockEditActivity.CustomStockAdapter adapter;
    final int position;

    StockCheckFlagListener(CustomStockEditActivity.CustomStockAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((QuoteInfo) this.adapter.activity.stockData.getStocks(this.adapter.activity.group.getId()).get(this.position)).ischeck = isChecked;
    }
}
