/*
 * Handles the server reply to an account-binding request sent from AccountBindingActivity. It
 * hides the activity's progress indicator, splits the reply on "<|>" and branches on the first
 * field: "1" reloads the binding status and shows the message, "-2" asks the user to confirm in a
 * dialog, and any other code only shows the message. The request's extras and payload are kept so
 * that AccountBindingConfirmListener can resend them.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.Map;

class AccountBindCallback implements NetworkRequester.ResponseCallback {
    final AccountBindingActivity activity;
    /**
     * The request arguments are kept for a repeat submission from the confirm dialog and are
     * passed back unchanged to submitBinding.
     */
    final Map extras;
    final String payload;

    AccountBindCallback(AccountBindingActivity activity, Map extras, String payload) {
        this.activity = activity;
        this.extras = extras;
        this.payload = payload;
    }

    @Override
    public void onSuccess(String data) {
        this.activity.setProgressShown(false, null);
        if (TextUtils.isEmpty(data)) {
            activity.showToast("网络不给力");
            return;
        }
        // The reply is a "<|>"-separated list with the result code in parts[0] and the message
        // text in parts[1].
        String[] parts = ToolUtils.splitNonEmpty(data, "<\\|>");
        if (TextUtils.equals(parts[0], "1")) {
            // The status is reloaded before the toast, so the screen shows the new binding along
            // with the message.
            activity.loadBindingStatus();
            activity.showToast(parts[1]);
        } else if (TextUtils.equals(parts[0], "-1")) {
            activity.showToast(parts[1]);
        } else if (TextUtils.equals(parts[0], "-2")) {
            // Account already bound elsewhere: ask before forcing the binding
            new AlertDialogBuilder(activity.mContext).build().setMessage("\n" + parts[1] + "\n")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("继续绑定", new AccountBindingConfirmListener(this))
                    .show();
        } else {
            activity.showToast(parts[1]);
        }
    }

    @Override
    public void onError2(VolleyError error) {
        // A network failure also clears the progress indicator so the screen is not left waiting,
        // and the user sees the same toast as for an empty reply.
        activity.setProgressShown(false, null);
        activity.showToast("网络不给力");
    }
}
