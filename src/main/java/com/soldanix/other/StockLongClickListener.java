/*
 * On a long press of a stock row, opens the fragment's popup for the stock at position - 2. The
 * popup is anchored at the row's price view, and header rows are skipped.
 */
package com.soldanix.other;

import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.R;

class StockLongClickListener implements AdapterView.OnItemLongClickListener {
    final CustomStockFragment fragment;

    StockLongClickListener(CustomStockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (position - 2 >= 0) {
            this.fragment.createPopWindow(view.findViewById(R.id.zxg_price), position - 2);
        }
        // Returning true consumes the press, including on header rows, so no item click follows
        // it.
        return true;
    }
}
