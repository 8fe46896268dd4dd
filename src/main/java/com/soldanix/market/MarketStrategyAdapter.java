/*
 * Binds each strategy row, a String array, into its list item. Column 1 is shown as the name,
 * column 2 followed by 更新 as the time, and column 3 as the introduction.
 */
package com.soldanix.market;

import android.content.Context;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;

import java.util.List;

class MarketStrategyAdapter extends SimpleListAdapter<String[]> {

    final MarketStrategyFragment fragment;

    MarketStrategyAdapter(MarketStrategyFragment fragment, Context context, List<String[]> items, int layoutResource) {
        super(context, items, layoutResource);
        this.fragment = fragment;
    }

    @Override
    public void bindView(ViewHolder holder, String[] item) {
        // Column 0 is not displayed; the item click listener reads it as the strategy type.
        holder
                .setText2(R.id.tv_name, item[1])
                .setText2(R.id.tv_time, item[2] + "更新")
                .setText2(R.id.tv_jieshao, item[3]);

    }
}
