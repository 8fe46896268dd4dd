/*
 * Starts an app update from the given URL when the dialog is clicked.
 */
package com.soldanix.other;

import android.content.DialogInterface;

import com.soldanix.simulatetrade.application.UpdateManager;

class LoginActivityUrlUpdateClickListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;
    final String url;
    LoginActivityUrlUpdateClickListener(LoginActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A new UpdateManager is built for each click, and which is ignored, so every button
        // starts the update.
        UpdateManager updateManager = new UpdateManager(activity,url);
        updateManager.startUpdate();
    }
}
