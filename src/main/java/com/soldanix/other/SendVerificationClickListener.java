/*
 * Same flow as the send-code listener: it trims the phone number, rejects fewer than 11
 * characters, and otherwise shows the +86 target and requests a code.
 */
package com.soldanix.other;

import android.view.View;

import com.soldanix.simulatetrade.utils.ToastUtil;

class SendVerificationClickListener implements View.OnClickListener {
    final BindPhoneActivity activity;

    SendVerificationClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.etPhoneNumber.getText().toString().trim();
        if (phone.length() < 11) {
            ToastUtil.showTopToast(activity.mContext, "手机号错误");
        } else {
            activity.tvSendPhoneNumber.setText("验证码已发送至+86 " + phone);
            // sendVerificationCode is reached only with 11 or more characters. The content is not
            // checked for digits.
            activity.sendVerificationCode(phone);
        }
    }
}
