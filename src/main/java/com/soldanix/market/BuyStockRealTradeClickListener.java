/*
 * Opens the broker's real-trade web page for the stock in the screen's arguments inside
 * HelpActivity, which gets the address as "urlid" and the screen title as "title".
 */
package com.soldanix.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.other.HelpActivity;

class BuyStockRealTradeClickListener implements View.OnClickListener {
	
	final BuyStockActivity activity;
	final Bundle arguments;
	
	BuyStockRealTradeClickListener(BuyStockActivity activity, Bundle arguments) {
		this.activity = activity;
		this.arguments = arguments;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, HelpActivity.class);
		Bundle bundle = new Bundle();
		// If the arguments hold no "code", getString gives null and the address ends in the text
		// "null".
		bundle.putString("urlid",
				"http://" + com.soldanix.simulatetrade.application.ApiUrls.host + "/m/broker/trade.php?operation=1&stockcode=" + this.arguments.getString("code"));
		bundle.putString("title", "实盘交易");
		intent.putExtras(bundle);
		// If HelpActivity is already in the task, the activities above it are closed and it is
		// reused rather than stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
	
}
