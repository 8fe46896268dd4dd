/*
 * Handles the OK button of the verification result dialog: a status of "1" closes the activity,
 * and in every case countdownSeconds is set to 1 so the countdown ends.
 */
package com.soldanix.personalcenter;

import android.view.View;

class ResultDialogClickListener implements View.OnClickListener {
    final VerifyResultCallback callback;
    final String[] item;

    ResultDialogClickListener(VerifyResultCallback callback, String[] item) {
        this.callback = callback;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (item[0].equals("1")) {
            callback.activity.finish();
        }
        callback.activity.countdownSeconds = 1;
    }
}
