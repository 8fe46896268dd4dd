/*
 * Dismisses the AlertDialogBuilder's dialog on click without running any other listener; it serves
 * the default button.
 */
package com.soldanix.action;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AlertDialogBuilder dialogBuilder;

    DismissClickListener(AlertDialogBuilder ad) {
        this.dialogBuilder = ad;
    }

    public void onClick(View view) {
        this.dialogBuilder.dialog.dismiss();
    }
}
