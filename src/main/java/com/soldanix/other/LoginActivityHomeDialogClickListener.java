/*
 * Leaves the login screen for HomeActivity when the dialog is clicked.
 */
package com.soldanix.other;

import android.content.DialogInterface;
import android.content.Intent;

import com.soldanix.simulatetrade.HomeActivity;

class LoginActivityHomeDialogClickListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;
    LoginActivityHomeDialogClickListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every dialog button takes this path, because the which argument is not checked.
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
