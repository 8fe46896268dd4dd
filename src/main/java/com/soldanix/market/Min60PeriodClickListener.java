/*
 * Selects minute tab 1, highlights period tab 6 and sets the history fragment's period to
 * HpPeriod.hp60Min, in that order.
 */
package com.soldanix.market;

import android.view.View;

class Min60PeriodClickListener implements View.OnClickListener {
	
	final QMH_MainActivity activity;
	
	Min60PeriodClickListener(QMH_MainActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View view) {
		activity.minuteTabs.select(1);
		activity.highlightPeriodTab(6);
		activity.historyFragment.setPeriod(HpPeriod.hp60Min);
	}
	
}
