/*
 * Selects minute tab 1 and sets the history fragment's period to HpPeriod.hpDay; no period tab is
 * highlighted here.
 */
package com.soldanix.market;

import android.view.View;

class DayPeriodClickListener implements View.OnClickListener {
	
	final QMH_MainActivity activity;
	
	DayPeriodClickListener(QMH_MainActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View view) {
		activity.minuteTabs.select(1);
		activity.historyFragment.setPeriod(HpPeriod.hpDay);
	}
	
}
