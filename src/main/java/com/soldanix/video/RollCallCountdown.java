/*
 * Runs a roll-call countdown dialog through the live view's handler. The first run builds a
 * non-cancelable dialog; each run shows the seconds left and re-posts itself one second later.
 * Both answering and running out go through submitRollCall, which stops the ticks and reports the
 * choice to the player.
 */
package com.soldanix.video;

import android.app.AlertDialog;

class RollCallCountdown implements Runnable {
    private AlertDialog dialog;
    final CourseLiveView host;
    private int remaining;
    final int totalSeconds;

    RollCallCountdown(CourseLiveView host, int totalSeconds) {
        this.host = host;
        this.totalSeconds = totalSeconds;
        this.dialog = null;
    }

    final void submitRollCall(boolean signedIn) {
        // Removing pending callbacks first stops any queued tick, so the countdown ends as soon as
        // an answer is sent.
        this.host.handler.removeCallbacks(this);
        this.host.player.rollCallAck(signedIn, new RollCallResultCallback(this, signedIn));
    }

    public void run() {
        if (this.dialog == null) {
            this.remaining = this.totalSeconds;
            this.dialog = new AlertDialog.Builder(this.host.activity).setMessage("").setPositiveButton("签到", new RollCallSignInListener(this)).setCancelable(false).create();
            this.dialog.show();
        }
        this.dialog.setMessage("点名倒计时剩余秒数：" + this.remaining);
        // Example: with totalSeconds 3, runs show 3, 2, 1 and 0. The run that shows 0 drops
        // remaining to -1, then dismisses the dialog and reports not signed in.
        this.remaining = (-1 + this.remaining);
        if (this.remaining < 0) {
            this.dialog.dismiss();
            submitRollCall(false);
            return;
        }
        // tick once per second until the countdown runs out
        this.host.handler.postDelayed(this, 1000L);
    }
}
