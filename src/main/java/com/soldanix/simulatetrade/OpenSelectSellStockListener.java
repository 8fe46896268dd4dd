/*
 * Opens SelectSellStockActivity from MncgActivity. No extras are attached, so no holding data is
 * passed along.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

class OpenSelectSellStockListener implements View.OnClickListener {
    final MncgActivity activity;

    OpenSelectSellStockListener(MncgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SelectSellStockActivity.class);
        activity.startActivity(intent);
    }
}
