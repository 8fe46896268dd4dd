/*
 * Selects minute tab 1, highlights period tab 5 and sets the history fragment's period to
 * HpPeriod.hp30Min, in that order.
 */
package com.soldanix.market;

import android.view.View;

class Min30PeriodClickListener implements View.OnClickListener {
	
	final QMH_MainActivity activity;
	
	Min30PeriodClickListener(QMH_MainActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View view) {
		activity.minuteTabs.select(1);
		activity.highlightPeriodTab(5);
		activity.historyFragment.setPeriod(HpPeriod.hp30Min);
	}
	
}
