package com.soldanix.market;

import android.view.View;

class WeekPeriodClickListener implements View.OnClickListener {
	
	final QMH_MainActivity f;
	
	WeekPeriodClickListener(QMH_MainActivity f_) {
		this.f = f_;
	}
	
	/**
	 * Week maps to period tab 2; month and minute periods use 3–6.
	 */
	public void onClick(View view) {
		f.minuteTabs.select(1);
		f.highlightPeriodTab(2);
		f.historyFragment.setPeriod(HpPeriod.hpWeek);
	}
	
}
