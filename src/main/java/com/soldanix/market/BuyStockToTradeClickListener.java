/*
 * Closes the buy screen and opens the real-trade screen when clicked.
 */
package com.soldanix.market;

import android.content.Intent;
import android.view.View;

import com.soldanix.realTrade.RealTradeActivity;

class BuyStockToTradeClickListener implements View.OnClickListener {
    BuyStockToTradeClickListener(BuyStockActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, RealTradeActivity.class);
        // CLEAR_TOP reuses an existing RealTradeActivity in the task and drops the activities
        // above it; finish() then removes the buy screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    final BuyStockActivity activity;
}
