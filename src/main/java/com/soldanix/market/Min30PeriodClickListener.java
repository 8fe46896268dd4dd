package com.soldanix.market;

import android.view.View;

class Min30PeriodClickListener implements View.OnClickListener {
	
	final QMH_MainActivity f;
	
	Min30PeriodClickListener(QMH_MainActivity f_) {
		this.f = f_;
	}
	
	/**
	 * Thirty-minute maps to period tab 5 after selecting tab 1.
	 */
	public void onClick(View view) {
		f.minuteTabs.select(1);
		f.highlightPeriodTab(5);
		f.historyFragment.setPeriod(HpPeriod.hp30Min);
	}
	
}
