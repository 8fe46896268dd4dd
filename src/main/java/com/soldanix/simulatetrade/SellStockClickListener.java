package com.soldanix.simulatetrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.simulatetrade.utils.AppLogger;

/**
 * Opens SellActivity for one holdings row, sending fields 0, 1 and 3.
 */
class SellStockClickListener implements View.OnClickListener {
    final MncgActivity.HoldingAdapter adapter;
    final int position;

    SellStockClickListener(MncgActivity.HoldingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View paramAnonymousView) {
        try {
            Intent localIntent = new Intent(adapter.activity, SellActivity.class);
            Bundle localBundle = new Bundle();
            localBundle.putString("code", adapter.activity.holdings.get(position)[0]);
            localBundle.putString("name", adapter.activity.holdings.get(position)[1]);
            // Field 3 is passed unchanged as "kmsl". The row must have at least four fields.
            localBundle.putString("kmsl", adapter.activity.holdings.get(position)[3]);
            localIntent.putExtras(localBundle);
            adapter.activity.startActivity(localIntent);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
