/*
 * Consumes every key event sent to the dialog it is attached to.
 */
package com.soldanix.other;

import android.content.DialogInterface;
import android.view.KeyEvent;

class HelpDialogKeyListener implements DialogInterface.OnKeyListener {
    final HelpActivity.ChromeClient callback;
    HelpDialogKeyListener(HelpActivity.ChromeClient callback) {
        this.callback = callback;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true marks each key, the back key included, as handled. This stops that key's
        // default dialog handling.
        return true;
    }
}
