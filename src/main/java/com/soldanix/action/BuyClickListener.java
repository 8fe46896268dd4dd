/*
 * Handles the buy button: it dismisses the window, runs the owner's onBuy hook, then nulls the
 * Dialog field so later show or dismiss calls do nothing.
 */
package com.soldanix.action;

import android.view.View;

class BuyClickListener implements View.OnClickListener {
    final CourseShareDialog dialog;
    
    BuyClickListener(CourseShareDialog dialog) {
        this.dialog = dialog;
    }
    
    public void onClick(View view) {
        if (this.dialog.dialog != null) {
            this.dialog.dialog.dismiss();
            dialog.onBuy();
            this.dialog.dialog = null;
        }
    }
}
