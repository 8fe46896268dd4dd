/*
 * Reacts to the favorites list reporting an add or a delete. It swaps which of moreTab and
 * customStockButton is visible, shows a short toast, and on add also stores the stock locally.
 */
package com.soldanix.market;

import java.text.SimpleDateFormat;
import java.util.Date;

import android.view.View;

import com.cf8.market.data.CustomSecuritiesStore;
import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.QuoteInfo;
import com.soldanix.other.StockListManager;
import com.soldanix.simulatetrade.utils.ToastUtil;

class MainFavoriteCallback implements StockListManager.Callback {
    MainFavoriteCallback(QM_MainActivity activity) {
        this.activity = activity;
    }

    /**
     * After an add the more tab is shown and the add button is hidden; onDeleted reverses both.
     */
    public void onChanged() {
        activity.moreTab.setVisibility(View.VISIBLE);
        activity.customStockButton.setVisibility(View.GONE);
        ToastUtil.showShortToast(activity, "添加成功");
        QuoteInfo quoteInfo = new QuoteInfo();
        quoteInfo.AppendTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        quoteInfo.StockCode = MarketConfigCache.getInstance().marketInterval;
        quoteInfo.StockName = MarketConfigCache.getInstance().getEntity().name.trim();
        // Integer division by 1,000,000 keeps the leading exchange digits, so code 600000 gives 0.
        quoteInfo.ExchangeCode = MarketConfigCache.getInstance().marketInterval / 1000000;
        // putFirst places the new quote at the front of the selected group's local list.
        CustomSecuritiesStore.getInstance().putFirst(activity.showGroupSetting.getId(), quoteInfo);
    }

    public void onDeleted() {
        ToastUtil.showShortToast(activity, "删除成功");
        activity.moreTab.setVisibility(View.GONE);
        activity.customStockButton.setVisibility(View.VISIBLE);
    }

    /**
     * A load result causes no change here.
     */
    public void onLoaded(boolean z) {
    }

    final QM_MainActivity activity;
}
