/*
 * Opens the quote screen for a tapped watch-list stock. It looks up the tapped row's stock and
 * builds a KeyWizardStockEntity from it. It stores that entity in the shared MarketConfigCache,
 * then starts QM_MainActivity.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.QuoteInfo;
import com.soldanix.market.QM_MainActivity;

class CustomStockItemClickListener implements AdapterView.OnItemClickListener {
    final UserCustomStockActivity userActivity;

    CustomStockItemClickListener(UserCustomStockActivity activity) {
        this.userActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KeyWizardStockEntity entity = new KeyWizardStockEntity();
        // The list position is one ahead of the stocks index, so position n reads stocks[n - 1].
        String stockName = ((QuoteInfo) userActivity.stocks.get(position - 1)).StockName;

        // Every stock with the same name is checked and the last match wins. A match whose code is
        // 0 ends the tap with no navigation.
        for (int i = 0; i < userActivity.stocks.size(); i++) {
            if (stockName.equals(((QuoteInfo) userActivity.stocks.get(i)).StockName)) {
                entity.code = ((QuoteInfo) userActivity.stocks.get(i)).StockCode;
                if (entity.code == 0) {
                    return;
                }
                // The combined code holds the market above its last six digits: 1600519 gives
                // market 1 here and code 600519 in the lookup below.
                entity.market = (int) Math.floor(((QuoteInfo) userActivity.stocks.get(i)).StockCode / 1000000);
            }
        }

        entity.name = stockName.trim();
        entity.index = MarketConfigCache.getInstance().getMarketFlag(entity.market, entity.code % 1000000);
        MarketConfigCache.getInstance().setEntity(entity);
        Intent qmIntent = new Intent(userActivity, QM_MainActivity.class);
        qmIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        userActivity.startActivity(qmIntent);
    }
}
