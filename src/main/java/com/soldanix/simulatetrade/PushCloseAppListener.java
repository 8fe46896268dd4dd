/*
 * Button handler that sets exitRequested on the home activity reached through the
 * PushStatusCallback, then finishes that activity.
 */
package com.soldanix.simulatetrade;

import android.view.View;

class PushCloseAppListener implements View.OnClickListener {
    final PushStatusCallback pushCallback;

    PushCloseAppListener(PushStatusCallback pushCallback) {
        this.pushCallback = pushCallback;
    }

    @Override
    public void onClick(View v) {
        pushCallback.activity.exitRequested = true;
        pushCallback.activity.finish();
    }
}
