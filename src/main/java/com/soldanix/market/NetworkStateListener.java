/*
 * For index 0 or 1, reads the refresh setting from the WIFI or Mobile preference key, stores it
 * times 1000 in the shared static refreshInterval, then stops and restarts the refresh timer; any
 * other index changes nothing.
 */
package com.soldanix.market;

import com.soldanix.action.OnIndexSelectedListener;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.PrefUtils;

class NetworkStateListener implements OnIndexSelectedListener {
	
	final QMH_MainActivity activity;
	
	NetworkStateListener(QMH_MainActivity activity) {
		this.activity = activity;
	}
	
	public void onIndexSelected(int paramInt) {
		switch (paramInt) {
			case 0:
				// A missing key falls back to 30, giving 30000; a stored 15 gives 15000.
				QMH_MainActivity.refreshInterval = PrefUtils.getSetPrefs()
						.getInt("MRRefreshSetWIFI2", 30) * 1000;
				break;
			case 1:
				QMH_MainActivity.refreshInterval = PrefUtils.getSetPrefs()
						.getInt("MRRefreshSetMobile2", 30) * 1000;
				break;
			default:
				return;
		}
		AppLogger.debug("netStateChange     " + QMH_MainActivity.refreshInterval);
		activity.stopRefreshTimer();
		activity.startRefreshTimer();
	}
	
}
