/*
 * Closes a CourseShareDialog on a back-key press, dismissing its window and then calling its
 * onCancel hook.
 */
package com.soldanix.action;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final CourseShareDialog dialog;
    
    BackKeyListener(CourseShareDialog dialog) {
        this.dialog = dialog;
    }
    
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only the down half of the press counts, so the matching up event does not call onCancel
        // a second time.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.dialog.dismiss();
            dialog.onCancel();
        }
        // Returning false reports the key as unhandled, so the dialog's own key handling can still
        // run.
        return false;
    }
}
