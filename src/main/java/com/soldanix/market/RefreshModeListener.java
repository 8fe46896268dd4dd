package com.soldanix.market;

import com.soldanix.action.FragmentTabSwitcher;

class RefreshModeListener implements FragmentTabSwitcher.TabSelectListener {
	
	final QMH_MainActivity f;
	
	RefreshModeListener(QMH_MainActivity f_) {
		this.f = f_;
	}
	
	/**
	 * Passes the selected tab index unchanged to highlightDepthTab.
	 */
	public void onTabSelected(int index) {
		f.highlightDepthTab(index);
	}
	
}
