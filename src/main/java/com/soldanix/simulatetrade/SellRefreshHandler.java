/*
 * Runs on the handler's looper when SellQuoteCallback posts a message. It closes the progress
 * dialog and redraws the quote views from the data just parsed.
 */
package com.soldanix.simulatetrade;

import android.os.Handler;
import android.os.Message;

import com.soldanix.simulatetrade.utils.DialogUtils;

class SellRefreshHandler extends Handler {
    final SellActivity activity;

    SellRefreshHandler(SellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        DialogUtils.dismissProgress();
        activity.refreshQuoteViews();
    }
}
