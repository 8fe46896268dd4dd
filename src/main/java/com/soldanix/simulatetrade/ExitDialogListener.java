/*
 * Dialog button handler whose only possible effect is finishing the home activity; whether it does
 * so is fixed when the listener is built.
 */
package com.soldanix.simulatetrade;

import android.content.DialogInterface;

/**
 * 对话框按钮监听器，按需结束页面。
 */
class ExitDialogListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;
    final boolean finishActivity;

    ExitDialogListener(HomeActivity activity, boolean finishActivity) {
        this.activity = activity;
        this.finishActivity = finishActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With false, the click leaves the activity running, so one class can serve both a closing
        // and a non-closing button.
        if (finishActivity) {
            activity.finish();
        }
    }
}
