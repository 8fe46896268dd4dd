/*
 * Dialog button handler that does nothing, so the dialog just closes. The stored activity is never
 * read.
 */
package com.soldanix.other;

import android.content.DialogInterface;

class NoopDialogListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    NoopDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
