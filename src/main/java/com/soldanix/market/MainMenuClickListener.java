/*
 * Closes the activity's popup, then opens its delete dialog only when DialogUtils.showLoginPrompt
 * returns false; otherwise nothing more happens.
 */
package com.soldanix.market;

import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;

class MainMenuClickListener implements android.view.View.OnClickListener {
    final QM_MainActivity activity;
    MainMenuClickListener(QM_MainActivity activity) { this.activity = activity; }

    public void onClick(View v) {
        activity.popupDialog.dismiss();
        if (!DialogUtils.showLoginPrompt(activity)) {
            activity.showDeleteDialog();
        }
    }
}
