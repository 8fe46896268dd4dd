/*
 * Click handler that cancels the dialog it was built with, leaving the edit activity itself open.
 */
package com.soldanix.bbs;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final EditActivity activity;
    final Dialog dialog;

    DialogCancelListener(EditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
