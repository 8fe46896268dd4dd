/*
 * Handles a tap on one option of a DialogBuilder selection list. It reports the option's position
 * to the listener, if one was given, and dismisses the builder's dialog in either case. The
 * listener runs first, so it sees the dialog still open.
 */
package com.soldanix.action;

import android.view.View;

class SelectionClickListener implements View.OnClickListener {
    final DialogBuilder.SelectionListener listener;
    final int position;
    final DialogBuilder selectionDialog;
    
    SelectionClickListener(DialogBuilder selectionDialogBuilder, DialogBuilder.SelectionListener selectionListener, int position) {
        this.selectionDialog = selectionDialogBuilder;
        this.listener = selectionListener;
        this.position = position;
    }
    
    public void onClick(View view) {
        if (this.listener != null) {
            this.listener.onSelected(this.position);
        }
        this.selectionDialog.dialog.dismiss();
    }
}
