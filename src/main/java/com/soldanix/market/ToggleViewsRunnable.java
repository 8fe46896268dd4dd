/*
 * Hides the refresh button and shows the loading bar; as a Runnable, it can be posted to run on
 * the UI thread.
 */
package com.soldanix.market;

import android.view.View;

class ToggleViewsRunnable implements Runnable {
    final QM_MainActivity activity;
    ToggleViewsRunnable(QM_MainActivity activity) { this.activity = activity; }

    public void run() {
        activity.refreshButton.setVisibility(View.GONE);
        activity.loadingBar.setVisibility(View.VISIBLE);
    }
}
