/*
 * Opens the market screen for the stock in this row. It builds a KeyWizardStockEntity from the
 * row's code and fills in name and type from StockCodeTable when the code is known. It then stores
 * the entity in MarketConfigCache and starts QM_MainActivity.
 */
package com.soldanix.customStock;

import android.content.Intent;
import android.view.View;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.StockCodeTable;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.Notice;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

/**
 * Click listener in StockInfoActivity's list adapter that opens the market page
 * for the stock of its row.
 */
class StockOpenClickListener implements View.OnClickListener {
    final StockInfoActivity.StockInfoAdapter parent;
    final String[] row;

    StockOpenClickListener(StockInfoActivity.StockInfoAdapter parent, String[] row) {
        this.parent = parent;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        KeyWizardStockEntity et = new KeyWizardStockEntity();
        et.code = ToolUtils.parseInt(row[1]);
        // market is 1 for codes of 1000000 or more and 0 below that: 600000 gives 0 and 1000001
        // gives 1.
        et.market = et.code / 1000000 > 0 ? 1 : 0;
        Notice data = StockCodeTable.getInstance().findEntry(et.code);
        // An unknown code leaves name and index unset.
        if (data != null) {
            et.name = data.title;
            et.index = data.type;
        }
        MarketConfigCache.getInstance().setEntity(et);
        Intent intent = new Intent(parent.activity, QM_MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        parent.activity.startActivity(intent);
    }
}
