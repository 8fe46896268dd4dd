/*
 * Returns the minute tabs to index 0 and then refreshes the activity's minute fragment, in that
 * order.
 */
package com.soldanix.market;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
	
	final QMH_MainActivity activity;
	
	ResetClickListener(QMH_MainActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View view) {
		activity.minuteTabs.select(0);
		activity.minuteFragment.refresh();
	}
	
}
