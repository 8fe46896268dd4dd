/*
 * Handles the sell action in a stock row's popup. It closes the popup and, unless the login prompt
 * is shown, opens SellActivity with the chosen stock's name and six-digit code. The stock is read
 * from the fragment's current group list, at the position stored in the constructor.
 */
package com.soldanix.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cf8.market.data.entity.QuoteInfo;
import com.soldanix.simulatetrade.SellActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;

class SellStockClickListener implements View.OnClickListener {
    final CustomStockFragment fragment;
    /**
     * Index into the current group's stock list, fixed when the listener is created.
     */
    final int position;

    SellStockClickListener(CustomStockFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.fragment.popupWindow.dismiss();
        // Continues only when showLoginPrompt returns false.
        if (!DialogUtils.showLoginPrompt(this.fragment.getContext())) {
            Intent intent = new Intent(this.fragment.getContext(), SellActivity.class);
            Bundle bundle = new Bundle();
            // Keeps the last six digits, zero-padded, so 2000001 becomes "000001" and 1600519
            // becomes "600519".
            bundle.putString("code", String.format("%06d", new Object[]{Integer.valueOf(((QuoteInfo) this.fragment.stockData.getStocks(this.fragment.group.getId()).get(this.position)).StockCode % 1000000)}));
            bundle.putString("name", ((QuoteInfo) this.fragment.stockData.getStocks(this.fragment.group.getId()).get(this.position)).StockName);
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.fragment.startActivity(intent);
        }
    }
}
