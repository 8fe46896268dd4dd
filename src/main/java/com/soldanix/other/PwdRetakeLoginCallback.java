/*
 * Handles the server reply to a password reset sent from the phone screen. A "1" status shows a
 * dialog with the server message, whose button leads to the login page with this accountName.
 * Other statuses toast the message.
 */
package com.soldanix.other;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToolUtils;

class PwdRetakeLoginCallback implements NetworkRequester.ResponseCallback {

    final PwdRetakePhoneActivity activity;
    final String accountName;

    PwdRetakeLoginCallback(PwdRetakePhoneActivity activity, String accountName) {
        this.activity = activity;
        this.accountName = accountName;
    }

    @Override
    public void onSuccess(String result) {
        // Setting 1 lets the running CountdownTask reach 0 on its next step and make the send
        // button clickable again; the error path does the same.
        activity.countdownSeconds = 1;
        if (!TextUtils.isEmpty(result)) {
            String[] split = result.split("<\\|>");
            String message = split.length > 1 ? split[1] : result;
            if (split[0].equals("1")) {
                new AlertDialogBuilder(activity).build().setMessage(message).setPositiveButton("登录", new LoginRedirectClickListener(this)).show();
            } else {
                ToolUtils.showToast(activity, message);
            }
        }
    }

    @Override
    public void onError2(VolleyError error) {
        activity.countdownSeconds = 1;
    }
}
