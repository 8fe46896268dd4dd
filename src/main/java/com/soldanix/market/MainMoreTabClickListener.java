/*
 * Forwards a click on the more tab to the main activity, which shows its popup.
 */
package com.soldanix.market;

import android.view.View;

class MainMoreTabClickListener implements View.OnClickListener {
    MainMoreTabClickListener(QM_MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.showPopup();
    }

    final QM_MainActivity activity;
}
