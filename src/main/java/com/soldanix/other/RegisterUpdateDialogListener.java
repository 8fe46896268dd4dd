/*
 * Dialog button handler that starts an update. Each press builds a new UpdateManager from the
 * register activity and the content string given at construction, then calls startUpdate. Which
 * button was pressed is ignored.
 */
package com.soldanix.other;

import android.content.DialogInterface;

import com.soldanix.simulatetrade.application.UpdateManager;

class RegisterUpdateDialogListener implements DialogInterface.OnClickListener {

    final RegisterPhoneActivity activity;
    final String content;

    RegisterUpdateDialogListener(RegisterPhoneActivity registerPhoneActivity, String content) {
        activity = registerPhoneActivity;
        this.content = content;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpdateManager updateManager = new UpdateManager(activity, content);
        updateManager.startUpdate();
    }

}
