/*
 * Opens the strategy stock screen for the tapped strategy, passing column 0 parsed as an int under
 * "type" and column 1 under "name".
 */
package com.soldanix.market;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.ToolUtils;

class MarketStrategyItemClickListener implements AdapterView.OnItemClickListener {

    final MarketStrategyFragment fragment;

    MarketStrategyItemClickListener(MarketStrategyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getContext(), MarketStrategyStockActivity.class);
        // position is used directly as the index into fragment.items, with no header offset.
        intent.putExtra("type", ToolUtils.parseInt(fragment.items.get(position)[0]));
        intent.putExtra("name", fragment.items.get(position)[1]);
        fragment.startActivity(intent);
    }
}
