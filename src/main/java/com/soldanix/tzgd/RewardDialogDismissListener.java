/*
 * Closes the reward dialog and clears rewardAmount, so a fixed amount picked before cancelling is
 * not reused by the next confirm.
 */
package com.soldanix.tzgd;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭打赏对话框并重置金额
 */
class RewardDialogDismissListener implements View.OnClickListener {
    final TzgdContentActivity activity;
    final Dialog dialog;

    RewardDialogDismissListener(TzgdContentActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.rewardAmount = 0;
    }
}
