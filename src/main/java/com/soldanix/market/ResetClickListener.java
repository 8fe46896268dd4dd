package com.soldanix.market;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
	
	final QMH_MainActivity f;
	
	ResetClickListener(QMH_MainActivity f_) {
		this.f = f_;
	}
	
	/**
	 * Switches to tab 0 before resetting the minute fragment.
	 */
	public void onClick(View view) {
		f.minuteTabs.select(0);
		f.minuteFragment.refresh();
	}
	
}
