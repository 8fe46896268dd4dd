/*
 * Selects minute tab 1, highlights period tab 3 and sets the history fragment's period to
 * HpPeriod.hpMonth, in that order.
 */
package com.soldanix.market;

import android.view.View;

class MonthPeriodClickListener implements View.OnClickListener {
	
	final QMH_MainActivity activity;
	
	MonthPeriodClickListener(QMH_MainActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View view) {
		activity.minuteTabs.select(1);
		activity.highlightPeriodTab(3);
		activity.historyFragment.setPeriod(HpPeriod.hpMonth);
	}
	
}
