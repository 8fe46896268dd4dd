/*
 * Handles a tap on a row of the fragment's loser list, in the same way as the gainer listener but
 * reading diefuData. The tapped row becomes the cache's current entity. Every row is then
 * converted into an entity array that is passed to the main quote activity. Rows are string arrays
 * with the name at index 0 and the numeric code at index 1.
 */
package com.soldanix.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class MarketHushenLoserItemClickListener implements AdapterView.OnItemClickListener {
    final MarketHushenFragment fragment;

    MarketHushenLoserItemClickListener(MarketHushenFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        KeyWizardStockEntity stock = new KeyWizardStockEntity();
        stock.code = (ToolUtils.parseInt( fragment.diefuData.get(index)[1]));
        // A zero code stops here, so the cache keeps its previous entity and no activity starts.
        if (stock.code == 0) {
            return;
        }
        // The offset puts the market in the millions digit: 2 becomes 1000002, which gives market
        // 1, while 601988 stays as it is and gives market 0.
        if (stock.code < 600000) {
            stock.code += 1000000;
        }
        // The integer division truncates before floor runs, so the cast only undoes the widening
        // to double.
        stock.market = ((int)Math.floor(stock.code/ 1000000));
        stock.name = fragment.diefuData.get(index)[0];
        // The flag is looked up with the bare six-digit code, for example 1000002 % 1000000 = 2.
        stock.index = (MarketConfigCache.getInstance().getMarketFlag(stock.market, stock.code% 1000000));
        MarketConfigCache.getInstance().setEntity(stock);
        // The whole list is converted, not only the tapped row, so the receiving activity gets
        // every loser in its original order; entries resolve their own market and index.
        KeyWizardStockEntity[] stocks = new KeyWizardStockEntity[fragment.diefuData.size()];
        for (int i = 0; i < fragment.diefuData.size(); i++) {
            KeyWizardStockEntity entry = new KeyWizardStockEntity();
            entry.code = ToolUtils.parseInt(fragment.diefuData.get(i)[1]);
            if (entry.code < 600000) {
                entry.code += 1000000;
            }
            entry.name = fragment.diefuData.get(i)[0];
            entry.resolveMarketAndIndex();
            stocks[i] = entry;
        }
        Intent intent = new Intent(fragment.getContext(), QM_MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putParcelableArray("datas", stocks);
        // This listener always sends true for this flag, alongside the array under the "datas"
        // key.
        bundle.putBoolean("isxunhuan", true);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
