/*
 * Checks the phone number, asks the activity to send a code, then locks the send button and starts
 * a CountdownTask that unlocks it later.
 */
package com.soldanix.other;

import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

class PwdRetakeSendCodeClickListener implements View.OnClickListener {

    final PwdRetakePhoneActivity activity;

    PwdRetakeSendCodeClickListener(PwdRetakePhoneActivity pwdRetakePhoneActivity) {
        activity = pwdRetakePhoneActivity;
    }

    @Override
    public void onClick(View v) {
        activity.phone = activity.phoneEdit.getText().toString().trim();
        int phoneLength = activity.phone.length();
        // Only the length is checked, so any trimmed input of exactly 11 characters passes. The
        // value is stored on the activity even when it is rejected.
        if (phoneLength != 11) {
            ToolUtils.showToast(activity, "手机号错误");
            return;
        }
        activity.sendVerifyCode(activity.phone);
        activity.nextButton.setClickable(false);
        new CountdownTask(this).execute(new String[0]);
    }
}
