package com.soldanix.market;

import android.view.View;

class Min60PeriodClickListener implements View.OnClickListener {
	
	final QMH_MainActivity f;
	
	Min60PeriodClickListener(QMH_MainActivity f_) {
		this.f = f_;
	}
	
	/**
	 * Sixty-minute maps to period tab 6 after selecting tab 1.
	 */
	public void onClick(View view) {
		f.minuteTabs.select(1);
		f.highlightPeriodTab(6);
		f.historyFragment.setPeriod(HpPeriod.hp60Min);
	}
	
}
