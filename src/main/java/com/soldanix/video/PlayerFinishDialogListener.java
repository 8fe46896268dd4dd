/*
 * Positive-button handler for the error dialog. It holds the PlayerErrorDialogRunnable that
 * created it and reaches the activity through it to dismiss and finish.
 */
package com.soldanix.video;

import android.content.DialogInterface;

class PlayerFinishDialogListener implements DialogInterface.OnClickListener {
    final PlayerErrorDialogRunnable runnable;

    PlayerFinishDialogListener(PlayerErrorDialogRunnable runnable) {
        super();
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.runnable.activity.finish();
    }
}
