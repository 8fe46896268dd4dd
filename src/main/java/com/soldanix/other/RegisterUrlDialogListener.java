/*
 * Dialog button handler that opens the stored url with a VIEW intent. Uri.parse does not check the
 * string, and startActivity throws ActivityNotFoundException when no app can handle it.
 */
package com.soldanix.other;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RegisterUrlDialogListener implements DialogInterface.OnClickListener {

    final RegisterPhoneActivity activity;
    final String url;

    RegisterUrlDialogListener(RegisterPhoneActivity registerPhoneActivity, String url) {
        activity = registerPhoneActivity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse(url);
        activity.startActivity(new Intent("android.intent.action.VIEW", uri));
    }

}
