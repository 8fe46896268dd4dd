/*
 * Dialog button that passes true to the countdown runnable's finishRollCall; it does not dismiss
 * the dialog itself.
 */
package com.soldanix.video;

import android.content.DialogInterface;

class PlayerRollCallSignInListener implements DialogInterface.OnClickListener {
    final RollCallCountdownRunnable runnable;

    PlayerRollCallSignInListener(RollCallCountdownRunnable runnable) {
        super();
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.runnable.finishRollCall(true);
    }
}
