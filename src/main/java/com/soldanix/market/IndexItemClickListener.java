/*
 * Opens the main quote screen for one index row when it is tapped, after storing that row as the
 * current entity in MarketConfigCache; no list is passed along.
 */
package com.soldanix.market;

import android.content.Intent;
import android.view.View;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.soldanix.simulatetrade.utils.ToolUtils;

/**
 * 指数item的点击事件监听器，点击后进入主流程页面
 */
class IndexItemClickListener implements View.OnClickListener {

    final MarketHushenFragment.IndexItemAdapter adapter;

    /**
     * One index row: column 4 holds the numeric code and column 0 the display name.
     */
    final String[] row;

    IndexItemClickListener(MarketHushenFragment.IndexItemAdapter adapter, String[] row) {
        this.adapter = adapter;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        //跳转流程
        KeyWizardStockEntity entity = new KeyWizardStockEntity();
        entity.code = ToolUtils.parseInt(row[4]);
        // A code that parses to 0 stops the click.
        if (entity.code == 0) return;
        // The code is used without the 600000 adjustment; for example, 1000001 gives market 1 and
        // in-market code 1.
        entity.market = (int) Math.floor(entity.code / 1000000);
        entity.name = row[0];
        entity.index = MarketConfigCache.getInstance().getMarketFlag(entity.market, entity.code % 1000000);
        MarketConfigCache.getInstance().setEntity(entity);
        Intent intent = new Intent(adapter.fragment.getContext(), QM_MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adapter.fragment.startActivity(intent);
    }

}
