/*
 * Finishes the new stock activity when the view this listener is attached to is tapped.
 */
package com.soldanix.market;

import android.view.View;

class NewStockBackClickListener implements View.OnClickListener {

    final NewStockActivity activity;

    NewStockBackClickListener(NewStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
