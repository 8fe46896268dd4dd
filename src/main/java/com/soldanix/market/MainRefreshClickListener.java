/*
 * Click handler that only calls the main activity's openBuyPage, ignoring the clicked view.
 */
package com.soldanix.market;

import android.view.View;

class MainRefreshClickListener implements View.OnClickListener {
    MainRefreshClickListener(QM_MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.openBuyPage();
    }

    final QM_MainActivity activity;
}
