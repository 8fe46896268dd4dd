/*
 * Selects minute tab 1, highlights period tab 2 and sets the history fragment's period to
 * HpPeriod.hpWeek, in that order.
 */
package com.soldanix.market;

import android.view.View;

class WeekPeriodClickListener implements View.OnClickListener {
	
	final QMH_MainActivity activity;
	
	WeekPeriodClickListener(QMH_MainActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View view) {
		activity.minuteTabs.select(1);
		activity.highlightPeriodTab(2);
		activity.historyFragment.setPeriod(HpPeriod.hpWeek);
	}
	
}
