/*
 * Steps QM_MainActivity back to the previous stock, makes it the current entity in
 * MarketConfigCache, then refreshes the header, tab, remark and quote. It walks the activity's own
 * list when there is one, and otherwise the global code table.
 */
package com.soldanix.market;

import android.view.View;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.StockCodeTable;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.Notice;
import com.cf8.network.http.HttpTaskQueue;

class PreviousStockClickListener implements View.OnClickListener {
    final QM_MainActivity activity;

    PreviousStockClickListener(QM_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyWizardStockEntity entity = null;
        if (activity.stockList.size() > 0) {
            // Moving before the first entry wraps to the last when loopEnabled is set. For
            // example, at index 0 of 5 entries the new index is 4.
            activity.currentIndex--;
            if (activity.currentIndex < 0) {
                if (activity.loopEnabled) {
                    activity.currentIndex = activity.stockList.size() - 1;
                    entity = activity.stockList.get(activity.currentIndex);
                } else {
                    // Without looping, a fixed stock (600000) is shown and the list is cleared, so
                    // later presses walk the code table instead.
                    entity = new KeyWizardStockEntity();
                    entity.code = 600000;
                    entity.name = "浦发银行";
                    entity.resolveMarketAndIndex();
                    activity.stockList.clear();
                }
            } else {
                entity = activity.stockList.get(activity.currentIndex);
            }
        } else {
            // Asks the code table for the entry before marketInterval. If it returns null, nothing
            // changes.
            Notice entry = StockCodeTable.getInstance().getPrevEntry(MarketConfigCache.marketInterval);
            if (entry != null) {
                entity = new KeyWizardStockEntity();
                entity.code = entry.noticeId;
                entity.name = entry.title;
                entity.resolveMarketAndIndex();
            }
        }
        if (entity != null) {
            MarketConfigCache.getInstance().setEntity(entity);
            // Special boards hide both the arrow and its panel, while other stocks show only the
            // arrow and leave the panel's state alone.
            if (MarketConfigCache.getInstance().isSpecialBoard()) {
                activity.showImage.setVisibility(View.GONE);
                activity.showLayout.setVisibility(View.GONE);
            } else {
                activity.showImage.setVisibility(View.VISIBLE);
            }
            activity.remarkView.setText("");

            activity.refreshStockHeader();
            // The HTTP queue is cleared before the following calls queue their requests for the
            // new stock.
            HttpTaskQueue.getInstance().clearRequests();
            activity.refreshCurrentTab();
            activity.loadRemark();
            activity.requestQuote();
        }
    }
}
