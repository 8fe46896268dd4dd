/*
 * Dialog button handler that only dismisses its dialog and leaves PlayerActivity running, unlike
 * PlayerExitDialogListener, which also finishes it.
 */
package com.soldanix.video;

import android.content.DialogInterface;

class PlayerDismissDialogListener implements DialogInterface.OnClickListener {
    final PlayerActivity activity;

    PlayerDismissDialogListener(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
