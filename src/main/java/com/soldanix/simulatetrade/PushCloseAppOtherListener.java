/*
 * Second close-button handler with the same effect: it sets exitRequested on the home activity
 * held by PushStatusCallback, then finishes it.
 */
package com.soldanix.simulatetrade;

import android.view.View;

class PushCloseAppOtherListener implements View.OnClickListener {
    final PushStatusCallback pushCallback;

    PushCloseAppOtherListener(PushStatusCallback pushCallback) {
        this.pushCallback = pushCallback;
    }

    @Override
    public void onClick(View v) {
        pushCallback.activity.exitRequested = true;
        pushCallback.activity.finish();
    }
}
