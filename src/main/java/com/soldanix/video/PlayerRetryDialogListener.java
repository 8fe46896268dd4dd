/*
 * Dialog button handler that calls restartPlayback(false); it is the counterpart of
 * PlayerContinueDialogListener, which passes true.
 */
package com.soldanix.video;

import android.content.DialogInterface;

class PlayerRetryDialogListener implements DialogInterface.OnClickListener {
    final PlayerActivity activity;

    PlayerRetryDialogListener(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.restartPlayback(false);
    }
}
