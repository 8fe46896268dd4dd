/*
 * Handles the server reply to a verification-code request on the phone-binding screen. Every reply
 * dismisses the progress dialog and re-enables the send control. Status "1" switches the screen to
 * code entry and starts the resend countdown.
 */
package com.soldanix.other;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class SendCodeCallback implements NetworkRequester.ResponseCallback {
    final BindPhoneActivity activity;

    SendCodeCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        DialogUtils.dismissProgress();
        activity.tvSendVerificationCode.setClickable(true);
        // response is "status<|>message"
        String[] parts = ToolUtils.splitNonEmpty(response, "<\\|>");
        if (TextUtils.equals(parts[0], "1")) {
            activity.linInputPhoneNumber.setVisibility(View.GONE);
            activity.linInputVerificationCode.setVisibility(View.VISIBLE);
            activity.setTitleText("输入验证码");
            activity.tvCountdown.setClickable(false);
            // tvCountdown is made unclickable before the task starts. The countdown handler makes
            // it clickable again when the count reaches 0.
            activity.startCountdownTask();
        } else {
            // Setting countdownSeconds to 1 cuts short a bind countdown still running from an
            // earlier request, because its next pass reaches 0.
            activity.countdownSeconds = 1;
        }
        // The server message is toasted in both cases when the reply carries one.
        if (parts.length > 1) {
            ToastUtil.showTopToast(activity.mContext, parts[1]);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        DialogUtils.dismissProgress();
        activity.tvSendVerificationCode.setClickable(true);
        activity.countdownSeconds = 1;
    }
}
