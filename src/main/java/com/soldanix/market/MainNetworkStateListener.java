/*
 * Recomputes the quote refresh interval when the network state index changes, then restarts the
 * activity's timer.
 */
package com.soldanix.market;

import com.soldanix.action.OnIndexSelectedListener;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.PrefUtils;

class MainNetworkStateListener implements OnIndexSelectedListener {
    MainNetworkStateListener(QM_MainActivity activity) {
        this.activity = activity;
    }

    public void onIndexSelected(int i) {
        // The interval is only taken from the network preferences when refreshPeriod equals
        // "0小时0分钟"; any other value gives -1.
        if (activity.refreshPeriod.equals("0小时0分钟")) {
            switch (i) {
                case 0:
                    // Index 0 reads the Wi-Fi key and index 1 the mobile key. Each defaults to 30
                    // seconds, so the interval becomes 30 × 1000 = 30000 ms.
                    QM_MainActivity.refreshInterval = PrefUtils.getSetPrefs().getInt("MRRefreshSetWIFI2", 30) * 1000;
                    break;
                case 1:
                    QM_MainActivity.refreshInterval = PrefUtils.getSetPrefs().getInt("MRRefreshSetMobile2", 30) * 1000;
                    break;
                default:
                    // Any other index returns before the timer is touched.
                    return;
            }
        } else {
            QM_MainActivity.refreshInterval = -1;
        }
        AppLogger.debug("netStateChange     " + QM_MainActivity.refreshInterval);
        // The timer is stopped before it is started again, so the new interval takes effect.
        activity.stopTimer();
        activity.startTimer();
    }

    final QM_MainActivity activity;
}
