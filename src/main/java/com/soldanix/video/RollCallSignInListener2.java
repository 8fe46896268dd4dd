package com.soldanix.video;

import android.content.DialogInterface;

class RollCallSignInListener2 implements DialogInterface.OnClickListener {
    final RollCallCountdownRunnable runnable;

    RollCallSignInListener2(RollCallCountdownRunnable runnable) {
        super();
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.runnable.finishRollCall(true);
    }
}
