/*
 * Opens the buy screen on click, handing it the extras this listener was built with, and then
 * finishes the current screen.
 */
package com.soldanix.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.simulatetrade.BuyActivity;

class BuyStockClickListener implements View.OnClickListener {

    final BuyStockActivity activity;

    final Bundle extras;

    BuyStockClickListener(BuyStockActivity activity, Bundle extras) {
        this.activity = activity;
        this.extras = extras;
    }

    @Override
    public void onClick(View v) {
        // 跳转到买入页面
        Intent intent = new Intent(activity, BuyActivity.class);
        intent.putExtras(extras);
        // CLEAR_TOP reuses a buy screen already in the task and drops the screens above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
