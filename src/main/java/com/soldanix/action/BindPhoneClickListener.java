/*
 * Handles a tap on the bind-phone text: it closes the owning dialog if it is showing, then starts
 * the phone-binding screen for a result from the owning activity.
 */
package com.soldanix.action;

import android.view.View;

import com.soldanix.other.BindPhoneActivity;

class BindPhoneClickListener implements View.OnClickListener {
    final BindPhoneDialog dialog;
    
    BindPhoneClickListener(BindPhoneDialog dialog) {
        this.dialog = dialog;
    }
    
    public void onClick(View view) {
        if ((this.dialog.dialog != null) && (this.dialog.dialog.isShowing())) {
            this.dialog.dialog.dismiss();
        }
        
        // Checks context but launches from activity, which is safe because the BindPhoneDialog
        // constructor sets both from the same Activity.
        if (this.dialog.context != null) {
            BindPhoneActivity.launchForResult(this.dialog.activity);
        }
    }
}
