package com.soldanix.market;

import android.view.View;

class DayPeriodClickListener implements View.OnClickListener {
	
	final QMH_MainActivity f;
	
	DayPeriodClickListener(QMH_MainActivity f_) {
		this.f = f_;
	}
	
	/**
	 * Selects tab index 1 before switching the history chart to the daily period.
	 */
	public void onClick(View view) {
		f.minuteTabs.select(1);
		f.historyFragment.setPeriod(HpPeriod.hpDay);
	}
	
}
