/*
 * Opens the quote screen when a row of the custom stock list is tapped. It maps the row to a stock
 * in the fragment's current group and stores that stock as the current entity in
 * MarketConfigCache. It then builds one entity for every stock in the group and passes the array
 * to QM_MainActivity under "datas", with "isxunhuan" set to true.
 */
package com.soldanix.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.QuoteInfo;
import com.soldanix.market.QM_MainActivity;

class CustomStockItemClickListener implements AdapterView.OnItemClickListener {
    final CustomStockFragment fragment;

    CustomStockItemClickListener(CustomStockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the first two rows are list headers
        if (position - 2 >= 0) {
            KeyWizardStockEntity[] entities;
            Intent intent;
            Bundle bundle;
            KeyWizardStockEntity entity = new KeyWizardStockEntity();
            // Subtracting 2 turns the row into a stock index, so row 2 is stock 0.
            String stockName = ((QuoteInfo) this.fragment.stockData.getStocks(this.fragment.group.getId()).get(position - 2)).StockName;
            // Scans the whole group for entries with the same name, so the last match sets the
            // code and market. A match whose code is 0 ends the click without storing or opening
            // anything.
            for (int i = 0; i < this.fragment.stockData.getStocks(this.fragment.group.getId()).size(); i++) {
                if (TextUtils.equals(stockName, ((QuoteInfo) this.fragment.stockData.getStocks(this.fragment.group.getId()).get(i)).StockName)) {
                    entity.code = ((QuoteInfo) this.fragment.stockData.getStocks(this.fragment.group.getId()).get(i)).StockCode;
                    if (entity.code != 0) {
                        // Integer division by 1000000 keeps the digits above the last six, so code
                        // 1600519 gives market 1.
                        entity.market = (int) Math.floor((double) (((QuoteInfo) this.fragment.stockData.getStocks(this.fragment.group.getId()).get(i)).StockCode / 1000000));
                    } else {
                        return;
                    }
                }
            }
            entity.name = stockName.trim();
            // The flag is looked up with the market and the six-digit part of the code.
            entity.index = MarketConfigCache.getInstance().getMarketFlag(entity.market, entity.code % 1000000);
            MarketConfigCache.getInstance().setEntity(entity);

            // One entity per stock in list order, so array index equals stock index. Each gets
            // code and name, then resolveMarketAndIndex is called on it.
            entities = new KeyWizardStockEntity[this.fragment.stockData.getStocks(this.fragment.group.getId()).size()];
            for (int index = 0; index < this.fragment.stockData.getStocks(this.fragment.group.getId()).size(); index++) {
                KeyWizardStockEntity entity2 = new KeyWizardStockEntity();
                entity2.code = ((QuoteInfo) this.fragment.stockData.getStocks(this.fragment.group.getId()).get(index)).StockCode;
                entity2.name = ((QuoteInfo) this.fragment.stockData.getStocks(this.fragment.group.getId()).get(index)).StockName;
                entity2.resolveMarketAndIndex();
                entities[index] = entity2;
            }
            intent = new Intent(this.fragment.getContext(), QM_MainActivity.class);
            // With FLAG_ACTIVITY_CLEAR_TOP, any activities above an existing QM_MainActivity in
            // the task are closed.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            bundle = new Bundle();
            bundle.putParcelableArray("datas", entities);
            bundle.putBoolean("isxunhuan", true);
            intent.putExtras(bundle);

            this.fragment.startActivity(intent);
        }
    }
}
