/*
 * Selects quote tab 1, then refreshes detailFragment only if it is not null, so a click before it
 * exists does nothing more.
 */
package com.soldanix.market;

import android.view.View;

class TradeTabOneClickListener implements View.OnClickListener {
	
	final QMH_MainActivity activity;
	
	TradeTabOneClickListener(QMH_MainActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View view) {
		activity.quoteTabs.select(1);
		if( activity.detailFragment != null) {
			activity.detailFragment.refresh();
		}
	}
	
}
