/*
 * Click handler that dismisses the dialog held in the detail activity's dialog field whenever its
 * view is tapped.
 */
package com.soldanix.operate;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final OperateDetailActivity activity;

    DialogCloseListener(OperateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
