/*
 * Dismisses a DialogBuilder's dialog without reporting a selection; unlike SelectionClickListener,
 * it never calls the SelectionListener.
 */
package com.soldanix.action;

import android.view.View;

class SelectionDismissListener implements View.OnClickListener {
    final DialogBuilder selectionDialog;
    
    SelectionDismissListener(DialogBuilder selectionDialogBuilder) {
        this.selectionDialog = selectionDialogBuilder;
    }
    
    public void onClick(View view) {
        selectionDialog.dialog.dismiss();
    }
}
