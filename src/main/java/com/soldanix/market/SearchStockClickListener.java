/*
 * On click, removes the current stock both from CustomSecuritiesStore and from noteHelper, passing
 * 0 as the first argument to each. The store takes marketInterval as an int, and noteHelper takes
 * it as a decimal string.
 */
package com.soldanix.market;

import android.view.View;

import com.cf8.market.data.CustomSecuritiesStore;
import com.cf8.market.data.MarketConfigCache;

class SearchStockClickListener implements android.view.View.OnClickListener {
    final QM_MainActivity activity;
    SearchStockClickListener(QM_MainActivity activity) { this.activity = activity; }

    public void onClick(View v) {
        CustomSecuritiesStore.getInstance().removeByCode(0, MarketConfigCache.getInstance().marketInterval);
        activity.noteHelper.deleteStocks(0, MarketConfigCache.getInstance().marketInterval + "");
    }
}
