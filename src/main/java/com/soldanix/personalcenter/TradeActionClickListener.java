/*
 * Opens the quote screen from an AllFragment row, with the stock code parsed from row[1] and the
 * name taken from row[0] with surrounding whitespace trimmed.
 */
package com.soldanix.personalcenter;

import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

class TradeActionClickListener implements View.OnClickListener {
    final AllFragment.MyAdapter adapter;
    final String[] row;

    TradeActionClickListener(AllFragment.MyAdapter myAdapter, String[] strings) {
        this.adapter = myAdapter;
        this.row = strings;
    }

    @Override
    public void onClick(View view) {
        adapter.fragment.startQmMainWithStock(ToolUtils.parseInt(row[1]), row[0].trim());
    }
}
