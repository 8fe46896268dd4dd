/*
 * Runs whenever the detail activity's dialog is dismissed, whatever closed it, and clears the
 * activity's dialogShown flag so the flag matches what is on screen.
 */
package com.soldanix.operate;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final OperateDetailActivity activity;

    DialogDismissListener(OperateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.dialogShown = false;
    }
}
