/*
 * Cancel action for ShareDialog's input dialog: it closes only the given Dialog and never calls
 * shareTo, so nothing is shared and the controller's fields stay unchanged.
 */
package com.soldanix.action;

import android.app.Dialog;
import android.view.View;

class ShareDialogDismissListener implements View.OnClickListener {
    final ShareDialog shareController;
    final Dialog dialog;
    
    ShareDialogDismissListener(ShareDialog shareDialogController, Dialog dialog) {
        this.shareController = shareDialogController;
        this.dialog = dialog;
    }
    
    public void onClick(View view) {
        dialog.dismiss();
    }
}
