/*
 * Dialog button handler that calls retry on PermissionsActivity, whichever dialog or button
 * triggered it.
 */
package com.soldanix.simulatetrade;

import android.content.DialogInterface;

class PermissionsRetryListener implements DialogInterface.OnClickListener {
    final PermissionsActivity activity;

    PermissionsRetryListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.retry();
    }
}
