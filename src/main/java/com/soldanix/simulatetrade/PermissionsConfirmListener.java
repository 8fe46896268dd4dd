/*
 * Dialog button handler that sets result code 1 on PermissionsActivity and finishes it.
 */
package com.soldanix.simulatetrade;

import android.content.DialogInterface;

class PermissionsConfirmListener implements DialogInterface.OnClickListener {
    final PermissionsActivity activity;

    PermissionsConfirmListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The result must be set before finish so that the caller receives code 1.
        activity.setResult(1);
        activity.finish();
    }
}
