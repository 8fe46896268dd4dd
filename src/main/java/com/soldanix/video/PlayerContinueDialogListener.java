/*
 * Dialog button handler that calls restartPlayback(true). PlayerRetryDialogListener is identical
 * except that it passes false, so that flag alone tells the two buttons apart.
 */
package com.soldanix.video;

import android.content.DialogInterface;

class PlayerContinueDialogListener implements DialogInterface.OnClickListener {
    final PlayerActivity activity;

    PlayerContinueDialogListener(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.restartPlayback(true);
    }
}
