/*
 * Tab-select callback that passes the chosen tab index straight to the activity's
 * highlightPeriodTab, with no other work.
 */
package com.soldanix.market;

import com.soldanix.action.FragmentTabSwitcher;

class RefreshIntervalListener implements FragmentTabSwitcher.TabSelectListener {
	
	final QMH_MainActivity activity;
	
	RefreshIntervalListener(QMH_MainActivity activity) {
		this.activity = activity;
	}
	
	public void onTabSelected(int index) {
		activity.highlightPeriodTab(index);
	}
	
}
