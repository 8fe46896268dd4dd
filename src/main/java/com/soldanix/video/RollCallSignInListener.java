/*
 * Dialog button listener that reports the roll call as signed in through the countdown's
 * submitRollCall, which also stops its ticks.
 */
package com.soldanix.video;

import android.content.DialogInterface;

class RollCallSignInListener implements DialogInterface.OnClickListener {
    final RollCallCountdown owner;

    RollCallSignInListener(RollCallCountdown owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.owner.submitRollCall(true);
    }
}
