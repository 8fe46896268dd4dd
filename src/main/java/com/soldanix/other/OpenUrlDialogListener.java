/*
 * Dialog button handler that opens the stored url with a VIEW intent and lets the system choose
 * which app handles it.
 */
package com.soldanix.other;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenUrlDialogListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    final String url;

    OpenUrlDialogListener(SettingActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse(url);
        activity.startActivity(new Intent("android.intent.action.VIEW", uri));
    }
}
