/*
 * Dialog button handler that opens HomeActivity and finishes the register screen. The dialog and
 * the pressed button index are not read, so any button wired to it acts the same.
 */
package com.soldanix.other;

import android.content.DialogInterface;
import android.content.Intent;

import com.soldanix.simulatetrade.HomeActivity;

class RegisterHomeDialogListener implements DialogInterface.OnClickListener {

    final RegisterPhoneActivity activity;

    RegisterHomeDialogListener(RegisterPhoneActivity registerPhoneActivity) {
        activity = registerPhoneActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

}
