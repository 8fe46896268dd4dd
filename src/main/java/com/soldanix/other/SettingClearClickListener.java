/*
 * Runs the settings screen's checkUpdate method when the bound view is clicked.
 */
package com.soldanix.other;

import android.view.View;

class SettingClearClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingClearClickListener(final SettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.checkUpdate();
    }
}
