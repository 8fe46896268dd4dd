/*
 * Dialog button handler that opens the address given at construction with an ACTION_VIEW intent,
 * leaving the choice of app to the system.
 */
package com.soldanix.simulatetrade;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * URL 对话框按钮监听器。
 */
class UrlDialogListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;
    final String url;

    UrlDialogListener(HomeActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uri.parse does not validate its input, so any string is passed on as it is.
        Uri uri = Uri.parse(url);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
