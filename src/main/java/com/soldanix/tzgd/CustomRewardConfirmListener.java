/*
 * Confirms a reward by sending the amount already chosen on the activity, or the typed amount if
 * none was chosen, and then closes the dialog.
 */
package com.soldanix.tzgd;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.soldanix.simulatetrade.utils.ToolUtils;

/**
 * 提交打赏金额，未选固定金额时取输入框的值
 */
class CustomRewardConfirmListener implements View.OnClickListener {
    final TzgdContentActivity activity;
    final EditText edt_jine;
    final Dialog dialog;

    CustomRewardConfirmListener(TzgdContentActivity activity, EditText edt_jine, Dialog dialog) {
        this.activity = activity;
        this.edt_jine = edt_jine;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Zero means no fixed option was picked, so the input field is parsed instead.
        if (activity.rewardAmount == 0) {
            activity.rewardAmount = ToolUtils.parseFloat(edt_jine.getText().toString().trim());
        }
        activity.sendRewardAmount(activity.rewardAmount);
        dialog.dismiss();
        // This is reset after sending, so the next dialog starts with no chosen amount.
        activity.rewardAmount = 0;
    }
}
