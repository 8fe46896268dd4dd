/*
 * Checks the entered phone number and asks the phone-binding screen to send it a verification
 * code.
 */
package com.soldanix.other;

import android.view.View;

import com.soldanix.simulatetrade.utils.ToastUtil;

class SendCodeClickListener implements View.OnClickListener {
    final BindPhoneActivity activity;

    SendCodeClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.etPhoneNumber.getText().toString().trim();
        // Only the length is checked, after trimming. Ten or fewer characters are rejected, and 11
        // or more are sent as typed.
        if (phone.length() < 11) {
            ToastUtil.showTopToast(activity.mContext, "手机号错误");
        } else {
            activity.tvSendPhoneNumber.setText("验证码已发送至+86 " + phone);
            activity.sendVerificationCode(phone);
        }
    }
}
