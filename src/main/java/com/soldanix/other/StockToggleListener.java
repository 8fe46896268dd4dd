/*
 * On a row toggle in the edit screen, passes the stock code at the stored position to the
 * activity's setStockHidden. It sends 1 when checked and 0 when unchecked. It also writes the
 * position into the activity's unusedCounter field before that call.
 */
package com.soldanix.other;

import android.widget.CompoundButton;

import com.cf8.market.data.entity.QuoteInfo;

class StockToggleListener implements CompoundButton.OnCheckedChangeListener {
    final CustomStockEditActivity.CustomStockAdapter adapter;
    final int position;

    StockToggleListener(CustomStockEditActivity.CustomStockAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        // true maps to 1 and false to 0.
        int hidden = checked ? 1 : 0;
        this.adapter.activity.unusedCounter = this.position;
        this.adapter.activity.setStockHidden(((QuoteInfo) this.adapter.activity.stockData.getStocks(this.adapter.activity.group.getId()).get(this.position)).StockCode, hidden);
    }
}
