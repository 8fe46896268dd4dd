/*
 * Handles the add-to-favorites button for the stock whose code is held in
 * MarketConfigCache.marketInterval. The first matching branch wins: the 1000-stock limit, then
 * already-in-group, then the single-group save, then a group refresh.
 */
package com.soldanix.market;

import java.text.SimpleDateFormat;
import java.util.Date;

import android.view.View;

import com.cf8.market.data.CustomSecuritiesStore;
import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.QuoteInfo;
import com.soldanix.simulatetrade.utils.DialogUtils;

class MainAddFavoriteClickListener implements View.OnClickListener {
    MainAddFavoriteClickListener(QM_MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Nothing else happens when showLoginPrompt returns true.
        if (!DialogUtils.showLoginPrompt(activity)) {
            // The count is read for group 0. Once it reaches 1000, the user gets an alert and the
            // stock is not added.
            if (CustomSecuritiesStore.getInstance().countOf(0) >= 1000) {
                DialogUtils.showAlert(activity, "自选股数量超出上限-1000个");
            } else if (CustomSecuritiesStore.getInstance().containsCode(activity.showGroupSetting.getId(), MarketConfigCache.getInstance().marketInterval)) {
                activity.showDeleteDialog();
            } else if (activity.groupRequest.getData().size() == 1) {
                QuoteInfo quoteInfo = new QuoteInfo();
                quoteInfo.AppendTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                quoteInfo.StockCode = MarketConfigCache.getInstance().marketInterval;
                quoteInfo.StockName = MarketConfigCache.getInstance().getEntity().name.trim();
                // The exchange code is the stock code divided by 1,000,000 in integer division, so
                // code 1600000 gives 1.
                quoteInfo.ExchangeCode = MarketConfigCache.getInstance().marketInterval / 1000000;
                // The group id and stock code are passed to saveStocks as decimal strings.
                activity.noteHelper.saveStocks(activity.showGroupSetting.getId() + "", MarketConfigCache.getInstance().marketInterval + "");
            } else {
                activity.refreshGroupData();
            }
        }
    }

    final QM_MainActivity activity;
}
