/*
 * Share-button counterpart of BuyClickListener: it dismisses the window, calls onShare, then nulls
 * the Dialog field so later show or dismiss calls do nothing.
 */
package com.soldanix.action;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final CourseShareDialog dialog;
    
    ShareClickListener(CourseShareDialog dialog) {
        this.dialog = dialog;
    }
    
    public void onClick(View view) {
        if (this.dialog.dialog != null) {
            this.dialog.dialog.dismiss();
            dialog.onShare();
            this.dialog.dialog = null;
        }
    }
}
