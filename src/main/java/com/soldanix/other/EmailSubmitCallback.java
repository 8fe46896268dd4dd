/*
 * Handles the reply to the reset-mail request: both outcomes first close the request progress,
 * then a non-empty reply is split on the literal "<|>" and its first field picks between the sent
 * dialog and a toast.
 */
package com.soldanix.other;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

/**
 * Reply "1<|>message" means the reset mail went out and shows the sent dialog; any other status
 * toasts its message.
 */
class EmailSubmitCallback implements NetworkRequester.ResponseCallback {
    final PwdRetakeEmailActivity activity;

    EmailSubmitCallback(PwdRetakeEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissRequestProgress();
        // A null reply would throw on split, so null and empty replies both get the generic
        // failure toast.
        if (TextUtils.isEmpty(response)) {
            Toast.makeText(activity, "发送失败", Toast.LENGTH_SHORT).show();
            return;
        }
        String[] parts = response.split("<\\|>");
        if (parts[0].equals("1")) {
            activity.showEmailSentDialog();
        } else {
            // Example: "0<|>unknown address" toasts "unknown address"; a reply without the
            // separator toasts the failure prefix followed by the whole reply.
            Toast.makeText(activity, parts.length > 1 ? parts[1] : "发送失败:" + response, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError2(VolleyError error) {
        // A network error only closes the progress and shows no message.
        activity.dismissRequestProgress();
    }
}
