/*
 * Selects quote tab 0, then refreshes quoteFragment only if it is not null, so a click before it
 * exists does nothing more.
 */
package com.soldanix.market;

import android.view.View;

class TradeTabZeroClickListener implements View.OnClickListener {
	
	final QMH_MainActivity activity;
	
	TradeTabZeroClickListener(QMH_MainActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View view) {
		activity.quoteTabs.select(0);
		if( activity.quoteFragment != null) {
			activity.quoteFragment.refresh();
		}
	}
	
}
