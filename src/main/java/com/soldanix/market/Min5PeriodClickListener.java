/*
 * Selects minute tab 1, highlights period tab 4 and sets the history fragment's period to
 * HpPeriod.hp5Min, in that order.
 */
package com.soldanix.market;

import android.view.View;

class Min5PeriodClickListener implements View.OnClickListener {
	
	final QMH_MainActivity activity;
	
	Min5PeriodClickListener(QMH_MainActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View view) {
		activity.minuteTabs.select(1);
		activity.highlightPeriodTab(4);
		activity.historyFragment.setPeriod(HpPeriod.hp5Min);
	}
	
}
