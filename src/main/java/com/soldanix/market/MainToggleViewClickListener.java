/*
 * Handles a manual refresh click on the main screen.
 */
package com.soldanix.market;

import android.view.View;

import com.cf8.network.http.HttpTaskQueue;

class MainToggleViewClickListener implements View.OnClickListener {
    MainToggleViewClickListener(QM_MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The refresh button is hidden and the loading bar shown while the data reloads.
        activity.refreshButton.setVisibility(View.GONE);
        activity.loadingBar.setVisibility(View.VISIBLE);
        // Pending queued requests are dropped before the current tab and the quote are requested
        // again, so old responses do not compete with the new ones.
        HttpTaskQueue.getInstance().clearRequests();
        activity.refreshCurrentTab();
        activity.requestQuote();
    }

    final QM_MainActivity activity;
}
