/*
 * Forwards the pay dialog's dismissal to the caller's listener, if there is one. A null listener
 * is accepted, so setOnDismissListener(null) just ignores dismissal.
 */
package com.soldanix.action;

import android.content.DialogInterface;

class DismissListenerWrapper implements DialogInterface.OnDismissListener
{
    final PayDialog owner;
    final DialogInterface.OnDismissListener listener;

    DismissListenerWrapper(PayDialog dialog, DialogInterface.OnDismissListener listener) {
        this.owner = dialog;
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
