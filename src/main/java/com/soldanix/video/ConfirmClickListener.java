/*
 * Confirm button of the purchase-success dialog: it hands result code 273 with an empty intent
 * back to the caller and closes the buy screen.
 */
package com.soldanix.video;

import android.content.Intent;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final BuyResultListener listener;

    ConfirmClickListener(BuyResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        listener.activity.setResult(273, intent);
        listener.activity.finish();
    }
}
