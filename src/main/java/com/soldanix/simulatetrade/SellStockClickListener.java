/*
 * Opens SellActivity for one holdings row. It passes the code, name and kmsl taken from columns 0,
 * 1 and 3.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.simulatetrade.utils.AppLogger;

class SellStockClickListener implements View.OnClickListener {
    final MncgActivity.HoldingAdapter adapter;
    final int position;

    SellStockClickListener(MncgActivity.HoldingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A position past the end, or a row with fewer than 4 columns, throws and is logged
        // instead of opening the screen.
        try {
            Intent intent = new Intent(adapter.activity, SellActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("code", adapter.activity.holdings.get(position)[0]);
            bundle.putString("name", adapter.activity.holdings.get(position)[1]);
            bundle.putString("kmsl", adapter.activity.holdings.get(position)[3]);
            intent.putExtras(bundle);
            adapter.activity.startActivity(intent);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
