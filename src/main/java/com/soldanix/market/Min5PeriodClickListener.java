package com.soldanix.market;

import android.view.View;

class Min5PeriodClickListener implements View.OnClickListener {
	
	final QMH_MainActivity f;
	
	Min5PeriodClickListener(QMH_MainActivity f_) {
		this.f = f_;
	}
	
	/**
	 * Five-minute maps to period tab 4 after selecting tab 1.
	 */
	public void onClick(View view) {
		f.minuteTabs.select(1);
		f.highlightPeriodTab(4);
		f.historyFragment.setPeriod(HpPeriod.hp5Min);
	}
	
}
