package com.soldanix.market;

import android.view.View;

class MonthPeriodClickListener implements View.OnClickListener {
	
	final QMH_MainActivity f;
	
	MonthPeriodClickListener(QMH_MainActivity f_) {
		this.f = f_;
	}
	
	/**
	 * Month maps to period tab 3 after selecting tab index 1.
	 */
	public void onClick(View view) {
		f.minuteTabs.select(1);
		f.highlightPeriodTab(3);
		f.historyFragment.setPeriod(HpPeriod.hpMonth);
	}
	
}
