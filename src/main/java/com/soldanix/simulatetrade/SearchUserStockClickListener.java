/*
 * Opens the market quote screen for a stock in the user search page's stock strip. codes holds the
 * name at index 0 and the stock number at index 1. The number is turned into a market-prefixed
 * code, stored in MarketConfigCache with the name, and QM_MainActivity is started with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

/**
 * 进入QM_MainActivity
 */
class SearchUserStockClickListener implements View.OnClickListener {
    final SearchUserActivity activity;
    final String[] codes;

    SearchUserStockClickListener(SearchUserActivity activity, String[] codes) {
        this.activity = activity;
        this.codes = codes;
    }

    @Override
    public void onClick(View v) {
        int stockNo = ToolUtils.parseInt(codes[1]);
        // Numbers below 600000 get 1000000 added, and the millions digit then gives the market.
        // For example, 1 becomes 1000001 in market 1, while 600000 stays as it is in market 0.
        if (stockNo < 600000) {
            stockNo += 1000000;
        }
        KeyWizardStockEntity item = new KeyWizardStockEntity();
        item.code = stockNo;
        item.market = stockNo / 1000000;
        item.name = codes[0];
        MarketConfigCache.getInstance();
        MarketConfigCache.marketInterval = item.code;
        MarketConfigCache.getInstance().setEntity(item);
        Intent market = new Intent(activity, QM_MainActivity.class);
        market.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(market);
    }
}
