/*
 * Confirm button of the message dialog; it dismisses the dialog and finishes the activity,
 * reaching the live view through the runnable that built the dialog.
 */
package com.soldanix.video;

import android.content.DialogInterface;

class MessageDialogConfirmListener implements DialogInterface.OnClickListener {
    final MessageDialogRunnable dialog;

    MessageDialogConfirmListener(MessageDialogRunnable dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        dialog.owner.activity.finish();
    }
}
