/*
 * Opens HelpActivity for one strategy row, using field 0 of the row's array as the page address,
 * with the same title and final argument as the help button. Any exception while launching is
 * printed.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.other.HelpActivity;

class StrategyItemClickListener implements View.OnClickListener {
    final StrategyListAdapter adapter;
    final String[] item;

    StrategyItemClickListener(StrategyListAdapter adapter, String[] item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        try {
            HelpActivity.launch(adapter.fragment
                    .hostActivity, "锦囊", item[0], 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
