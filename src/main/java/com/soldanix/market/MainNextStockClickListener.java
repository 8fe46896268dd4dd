/*
 * Moves the main screen to the next stock and reloads everything shown for it.
 */
package com.soldanix.market;

import android.view.View;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.StockCodeTable;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.Notice;
import com.cf8.network.http.HttpTaskQueue;

class MainNextStockClickListener implements View.OnClickListener {
    MainNextStockClickListener(QM_MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        KeyWizardStockEntity keyWizardStockEntity = null;
        // With a non-empty stockList, currentIndex is advanced. At the end of the list it wraps to
        // 0 when loopEnabled is set; otherwise the fixed entry with code 600000 is used and the
        // list is emptied.
        if (activity.stockList.size() > 0) {
            activity.currentIndex++;
            if (activity.currentIndex >= activity.stockList.size()) {
                if (activity.loopEnabled) {
                    activity.currentIndex = 0;
                    keyWizardStockEntity = activity.stockList.get(activity.currentIndex);
                } else {
                    keyWizardStockEntity = new KeyWizardStockEntity();
                    // Because the list is cleared here, the next click takes the empty-list branch
                    // below.
                    keyWizardStockEntity.code = 600000;
                    keyWizardStockEntity.name = "浦发银行";
                    keyWizardStockEntity.resolveMarketAndIndex();
                    activity.stockList.clear();
                }
            } else {
                keyWizardStockEntity = activity.stockList.get(activity.currentIndex);
            }
        } else {
            // With no list, the next entry after the current code comes from StockCodeTable, using
            // noticeId as the code and title as the name. A null result leaves the screen
            // unchanged.
            Notice nextEntry = StockCodeTable.getInstance().getNextEntry(MarketConfigCache.marketInterval);
            if (nextEntry != null) {
                keyWizardStockEntity = new KeyWizardStockEntity();
                keyWizardStockEntity.code = nextEntry.noticeId;
                keyWizardStockEntity.name = nextEntry.title;
                keyWizardStockEntity.resolveMarketAndIndex();
            }
        }
        if (keyWizardStockEntity != null) {
            // Only on this path is the entity stored. The remaining steps then rebuild the screen
            // from the new entity.
            MarketConfigCache.getInstance().setEntity(keyWizardStockEntity);
            // Special-board entries hide both showImage and showLayout. Other entries only make
            // showImage visible again.
            if (MarketConfigCache.getInstance().isSpecialBoard()) {
                activity.showImage.setVisibility(View.GONE);
                activity.showLayout.setVisibility(View.GONE);
            }else
                activity.showImage.setVisibility(View.VISIBLE);
            activity.remarkView.setText("");
            activity.refreshStockHeader();
            // Queued HTTP requests are cleared before the tab refresh, remark load and quote
            // request run, so requests still waiting for the previous stock are dropped.
            HttpTaskQueue.getInstance().clearRequests();
            activity.refreshCurrentTab();
            activity.loadRemark();
            activity.requestQuote();
        }
    }

    final QM_MainActivity activity;
}
