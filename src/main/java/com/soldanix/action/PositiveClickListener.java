/*
 * Runs the caller's listener for the positive button, if one was given, and then always dismisses
 * the AlertDialogBuilder's dialog, so callers never close it themselves.
 */
package com.soldanix.action;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final AlertDialogBuilder dialogBuilder;
    final View.OnClickListener listener;

    PositiveClickListener(AlertDialogBuilder ad, View.OnClickListener listener2) {
        this.dialogBuilder = ad;
        this.listener = listener2;
    }

    public void onClick(View view) {
        if (this.listener != null) {
            this.listener.onClick(view);
        }
        this.dialogBuilder.dialog.dismiss();
    }
}
