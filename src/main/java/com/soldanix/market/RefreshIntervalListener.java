package com.soldanix.market;

import com.soldanix.action.FragmentTabSwitcher;

class RefreshIntervalListener implements FragmentTabSwitcher.TabSelectListener {
	
	final QMH_MainActivity f;
	
	RefreshIntervalListener(QMH_MainActivity f_) {
		this.f = f_;
	}
	
	/**
	 * Passes the selected tab index unchanged to highlightPeriodTab.
	 */
	public void onTabSelected(int index) {
		f.highlightPeriodTab(index);
	}
	
}
