/*
 * Handler for the buy screen: every message, whatever its contents, dismisses the progress dialog
 * and then refreshes the quote views.
 */
package com.soldanix.simulatetrade;

import android.os.Handler;
import android.os.Message;

import com.soldanix.simulatetrade.utils.DialogUtils;

class BuyActivityHandler extends Handler {

	final BuyActivity activity;

	BuyActivityHandler(BuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		DialogUtils.dismissProgress();
		activity.refreshQuoteViews();
	}

}
