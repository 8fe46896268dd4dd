/*
 * Makes the tapped row of the fragment's rows the current entity in MarketConfigCache and then
 * reloads the fragment's current page.
 */
package com.soldanix.market;

import android.view.View;
import android.widget.AdapterView;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class NewStockListItemClickListener implements AdapterView.OnItemClickListener {

    final NewStockListFragment fragment;

    NewStockListItemClickListener(NewStockListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header, so row n of rows is at list position n + 1.
        if (position == 0) //headerview
            return;
        KeyWizardStockEntity entity = new KeyWizardStockEntity();
        entity.code = ToolUtils.parseInt(fragment.rows.get(position - 1)[0]);
        if (entity.code == 0) return;
        // The market is the millions part of the code with no 600000 adjustment, so 1000001 gives
        // market 1 and in-market code 1, which getMarketFlag turns into the index.
        entity.market = (int) Math.floor(entity.code / 1000000);
        entity.name = fragment.rows.get(position - 1)[1];
        entity.index = MarketConfigCache.getInstance().getMarketFlag(entity.market, entity.code % 1000000);
        MarketConfigCache.getInstance().setEntity(entity);
        //跳转流程
        fragment.reloadCurrentPage();
    }
}
