/*
 * Opens the stored URL in an external viewer when the dialog is clicked.
 */
package com.soldanix.other;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class LoginActivityOpenUrlClickListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;
    final String url;
    LoginActivityOpenUrlClickListener(LoginActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {// 浏览器跳转
        Uri uri = Uri.parse(url);
        // Every dialog button takes this path, because which is not checked.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
