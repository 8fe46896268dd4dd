/*
 * Opens BuyStockActivity for a trade row shown by TraderListAdapter. It passes field 0 as "uid",
 * field 6 as "name" and the last six digits of field 7 as a zero-padded "code".
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.market.BuyStockActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class TraderBuyClickListener implements View.OnClickListener {
    final TraderListAdapter adapter;
    final String[] stockRow;

    TraderBuyClickListener(TraderListAdapter adapter, String[] item) {
        this.adapter = adapter;
        this.stockRow = item;
    }

    @Override
    public void onClick(View v) {
        Intent buyIntent = new Intent(adapter.traderActivity, BuyStockActivity.class);
        Bundle extras = new Bundle();
        extras.putString("uid", stockRow[0]);
        extras.putString("name", stockRow[6]);
        // Only the low six digits are kept: 1000858 becomes 858 and is sent as 000858.
        int stockCode = ToolUtils.parseInt(stockRow[7]) % 1000000;
        extras.putString("code", String.format("%06d", Integer.valueOf(stockCode)));
        buyIntent.putExtras(extras);
        adapter.traderActivity.startActivity(buyIntent);
    }
}
