/*
 * Cancels the ActionSheet's dialog on click; cancel(), unlike dismiss(), also fires the dialog's
 * cancel listener before it dismisses.
 */
package com.soldanix.action;

import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final ActionSheet dialogBuilder;

    CancelDialogListener(ActionSheet actionSheet) {
        this.dialogBuilder = actionSheet;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialogBuilder.dialog.cancel();
    }
}
