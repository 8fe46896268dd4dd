/*
 * Click handler that only dismisses the dialog it was built with; the stored buy activity is kept
 * but the click does not use it.
 */
package com.soldanix.video;

import android.app.Dialog;
import android.view.View;

// 点击后关闭弹出框
class DismissDialogClickListener implements View.OnClickListener {
    final VideoBuyActivity activity;
    final Dialog dialog;

    DismissDialogClickListener(VideoBuyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
