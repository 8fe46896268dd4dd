/*
 * Tab-select callback that passes the chosen tab index unchanged to the activity's
 * highlightDepthTab.
 */
package com.soldanix.market;

import com.soldanix.action.FragmentTabSwitcher;

class RefreshModeListener implements FragmentTabSwitcher.TabSelectListener {
	
	final QMH_MainActivity activity;
	
	RefreshModeListener(QMH_MainActivity activity) {
		this.activity = activity;
	}
	
	public void onTabSelected(int index) {
		activity.highlightDepthTab(index);
	}
	
}
