/*
 * Opens SelectBuyStockActivity from MncgActivity, setting no extras and none of the intent flags
 * that most Mncg listeners add.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

class MncgBuyStockClickListener implements View.OnClickListener {
    final MncgActivity activity;

    MncgBuyStockClickListener(MncgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SelectBuyStockActivity.class);
        activity.startActivity(intent);
    }
}
