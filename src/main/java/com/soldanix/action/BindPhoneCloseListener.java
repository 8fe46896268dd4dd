/*
 * Closes the bind-phone dialog from its close icon; the checks make the tap do nothing before
 * build or after the window has closed.
 */
package com.soldanix.action;

import android.view.View;

class BindPhoneCloseListener implements View.OnClickListener {
    final BindPhoneDialog dialog;
    
    BindPhoneCloseListener(BindPhoneDialog dialog) {
        this.dialog = dialog;
    }
    
    public void onClick(View view) {
        if ((this.dialog.dialog != null) && (this.dialog.dialog.isShowing())) {
            this.dialog.dialog.dismiss();
        }
    }
}
