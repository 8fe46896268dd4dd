/*
 * Makes the tapped row of the activity's items the current entity in MarketConfigCache and then
 * asks the activity to reload its page.
 */
package com.soldanix.market;

import android.view.View;
import android.widget.AdapterView;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class MarketTypeDetailItemClickListener implements AdapterView.OnItemClickListener {

    final MarketTypeDetailActivity activity;

    MarketTypeDetailItemClickListener(MarketTypeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header row, so row n of items sits at list position n + 1.
        if (position == 0)
            return;
        KeyWizardStockEntity entity = new KeyWizardStockEntity();
        entity.code = ToolUtils.parseInt(activity.items.get(position - 1)[0]);
        // A code that parses to 0 returns before the cache is changed or the page reloads.
        if (entity.code == 0) return;
        entity.market = (int) Math.floor(entity.code / 1000000);
        entity.name = activity.items.get(position - 1)[1];
        entity.index = MarketConfigCache.getInstance().getMarketFlag(entity.market, entity.code % 1000000);
        MarketConfigCache.getInstance().setEntity(entity);

        //跳转流程
        activity.reloadPage();
    }

}
