/*
 * Roll-call countdown that reposts itself on the activity handler once a second and shows the
 * remaining seconds in a dialog with a sign-in button. When the count runs out, or when
 * finishRollCall is called from elsewhere, it cancels the pending repeats and sends the
 * acknowledgement through the player.
 */
package com.soldanix.video;

import android.app.AlertDialog;

class RollCallCountdownRunnable implements Runnable {
    private int remainingSeconds;
    final PlayerActivity activity;
    final int rollCallId;
    private AlertDialog countdownDialog;

    RollCallCountdownRunnable(PlayerActivity activity, int rollCallId) {
        super();
        this.activity = activity;
        this.rollCallId = rollCallId;
        this.countdownDialog = null;
    }

    final void finishRollCall(boolean isMissed) {
        this.activity.handler.removeCallbacks(((Runnable)this));
        this.activity.player.rollCallAck(isMissed, new PlayerRollCallResultCallback(this, isMissed));
    }

    @Override
    public void run() {
        if(this.countdownDialog == null) {
            // The first run seeds the count from rollCallId. With 3, the dialog shows 3, 2, 1 and
            // 0 over four runs, then closes when the count reaches -1.
            this.remainingSeconds = this.rollCallId;
            this.countdownDialog = new AlertDialog.Builder(this.activity.mContext).setMessage("").setPositiveButton("签到", new PlayerRollCallSignInListener(this)).setCancelable(false).create();
            this.countdownDialog.show();
        }

        this.countdownDialog.setMessage("点名倒计时剩余秒数：" + this.remainingSeconds);
        --this.remainingSeconds;
        if(this.remainingSeconds < 0) {
            this.countdownDialog.dismiss();
            this.finishRollCall(false);
        }
        else {
            this.activity.handler.postDelayed(((Runnable)this), 1000L);
        }
    }
}
