/*
 * Handles a click on one row by passing the row's field 2, parsed with ToolUtils.parseInt, and its
 * trimmed field 3 to startQmMainWithStock on the adapter's fragment.
 */
package com.soldanix.personalcenter;

import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

class AllItemClickListener implements View.OnClickListener {
    final AllFragment.MyAdapter adapter;
    final String[] item;

    AllItemClickListener(AllFragment.MyAdapter adapter, String[] item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.startQmMainWithStock(ToolUtils.parseInt(item[2]), item[3].trim());
    }
}
