package com.soldanix.other;

import android.text.TextUtils;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToolUtils;

/**
 * Handles a "status<|>message" reply. The phone is kept so the login redirect can pass it on as
 * "name".
 */
class RegisterSendCodeCallback implements NetworkRequester.ResponseCallback {
    final RegisterPhoneActivity activity;
    final String phone;

    RegisterSendCodeCallback(RegisterPhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(String response) {
        // Set to 1 on every reply, success or error, before the body is parsed.
        activity.countdownSeconds = 1;
        if (!TextUtils.isEmpty(response)) {
            // response is "status<|>message"
            String[] parts = response.split("<\\|>");
            String message = parts.length > 1 ? parts[1] : response;
            // Status "1" shows a dialog that cannot be cancelled, only confirmed to go to login.
            // Any other status toasts the message, or the whole reply if it has no second field.
            if (parts[0].equals("1")) {
                new AlertDialogBuilder(activity).build()
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("登录", new LoginRedirectListener(this))
                        .show();
            } else {
                ToolUtils.showMessage(activity, message);
            }
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        activity.countdownSeconds = 1;
    }
}
