/*
 * Opens the market quote screen for a training camp item's stock. It turns the stock code into a
 * number, fills a KeyWizardStockEntity, places it in MarketConfigCache, and then starts
 * QM_MainActivity, whose intent carries no extras.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.StockCodeTable;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.Notice;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class OpenStockDetailClickListener implements View.OnClickListener {
    final TrainingCampFragment.MyAdapter adapter;
    final TrainingCampFragment.TrainingCampItem item;
    OpenStockDetailClickListener(TrainingCampFragment.MyAdapter adapter, TrainingCampFragment.TrainingCampItem item){this.adapter=adapter;this.item=item;}
    @Override
    public void onClick(View v) {
        int code = ToolUtils.parseInt(item.stockCode);
        // Codes below 600000 get 1000000 added: "000001" parses to 1 and becomes 1000001, while
        // 600000 stays 600000.
        code = code < 600000 ? code + 1000000 : code;
        final KeyWizardStockEntity tocStockInfo = new KeyWizardStockEntity();
        tocStockInfo.code = code;
        // market is 1 for any code of 1000000 or more and 0 otherwise, so 1000001 gives 1 and
        // 600000 gives 0.
        tocStockInfo.market = tocStockInfo.code / 1000000 > 0 ? 1 : 0;
        Notice entry = StockCodeTable.getInstance().findEntry(tocStockInfo.code);
        // When the code table has no entry, name and index keep their default values.
        if (entry != null) {
            tocStockInfo.name = entry.title;
            tocStockInfo.index = entry.type;
        }
        // The entity is placed in the cache before the activity is started.
        MarketConfigCache.getInstance().setEntity(tocStockInfo);
        Intent intent = new Intent(adapter.fragment.getActivity(), QM_MainActivity.class);
        adapter.fragment.startActivity(intent);
    }
}
