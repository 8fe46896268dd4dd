/*
 * Removes the stock at the stored position from the fragment's current group. It drops the stock
 * from the local CustomSecuritiesStore, sends a delete request through the fragment's
 * StockListManager and redraws the list. This happens only when the login prompt is not shown.
 */
package com.soldanix.other;

import android.view.View;

import com.cf8.market.data.CustomSecuritiesStore;
import com.cf8.market.data.entity.QuoteInfo;
import com.soldanix.simulatetrade.utils.DialogUtils;

class FavoriteAddClickListener implements View.OnClickListener {
    final CustomStockFragment fragment;
    final int position;

    FavoriteAddClickListener(CustomStockFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.fragment.popupWindow.dismiss();
        if (!DialogUtils.showLoginPrompt(this.fragment.getContext())) {
            int code = ((QuoteInfo) this.fragment.stockData.getStocks(this.fragment.group.getId()).get(this.position)).StockCode;
            CustomSecuritiesStore.getInstance().removeByCode(this.fragment.group.getId(), code);
            // The code goes as a decimal string, and deleteStocks skips the request for guest
            // users.
            this.fragment.stockData.deleteStocks(this.fragment.group.getId(), code + "");
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
