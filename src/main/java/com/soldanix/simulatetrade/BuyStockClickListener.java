/*
 * Opens a buy screen for the stock in one holdings row and passes the row's code and name as
 * extras.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.market.BuyStockActivity;
import com.soldanix.simulatetrade.utils.AppLogger;

class BuyStockClickListener implements View.OnClickListener {
    final MncgActivity.HoldingAdapter adapter;
    final int position;

    BuyStockClickListener(MncgActivity.HoldingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Any failure is logged and the tap does nothing. This includes a position past the end of
        // holdings or a row shorter than two columns.
        try {
            Intent intent;
            // When the holdings are the user's own (isMe), BuyActivity opens. For another user's
            // holdings, BuyStockActivity opens instead.
            if (adapter.activity.userInfo.isMe) {
                intent = new Intent(adapter.activity, BuyActivity.class);
            } else {
                intent = new Intent(adapter.activity, BuyStockActivity.class);
            }
            Bundle bundle = new Bundle();
            bundle.putString("code", adapter.activity.holdings.get(position)[0]);
            bundle.putString("name", adapter.activity.holdings.get(position)[1]);
            intent.putExtras(bundle);
            adapter.activity.startActivity(intent);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
