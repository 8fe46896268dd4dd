/*
 * Dialog button handler that starts an UpdateManager update for the stored url.
 */
package com.soldanix.other;

import android.content.DialogInterface;

import com.soldanix.simulatetrade.application.UpdateManager;

class UpdateDialogListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    final String url;

    UpdateDialogListener(SettingActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A new UpdateManager is created on every click, so each press starts its own update.
        UpdateManager mUpdate = new UpdateManager(activity, url);
        mUpdate.startUpdate();
    }
}
