/*
 * Handles the server reply to a phone-binding request made from BindPhoneActivity, keeping the
 * phone and token so the request can be sent again. Replies are split on "<|>". Code 1 saves the
 * phone and finishes the activity. Code -2 asks the user to confirm rebinding through
 * PhoneBindSubmitListener. Any other code shows the server message.
 */
package com.soldanix.other;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class PhoneBindCallback implements NetworkRequester.ResponseCallback {
    final BindPhoneActivity activity;

    final String phone;
    final String token;

    PhoneBindCallback(BindPhoneActivity activity, String phone, String token) {
        this.activity = activity;
        this.phone = phone;
        this.token = token;
    }

    @Override
    public void onSuccess(String response) {
        DialogUtils.dismissProgress();
        if (!TextUtils.isEmpty(response)) {
            String[] data = ToolUtils.splitNonEmpty(response, "<\\|>");
            if (TextUtils.equals(data[0], "1")) {
                activity.savePhoneAndFinish(phone);
            } else if (TextUtils.equals(data[0], "-2")) {
                // The phone number already belongs to another account: ask before rebinding it
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity.mContext);
                alertDialogBuilder.build().setMessage("\n" + "该手机号已绑定示例平台帐号，继续绑定将不能用此手机号登录原帐号，是否继续绑定？")
                        .setPositiveButton("继续绑定", new PhoneBindSubmitListener(this)).setNegativeButton("退出", null).show();
            } else {
                // Shows the second field as the message when there is one, otherwise the raw
                // reply.
                ToastUtil.showTopToast(activity.mContext, data.length > 1 ? data[1] : response);
            }
            // Any non-empty reply drops the activity's countdown to 1, whichever code it carries.
            // An empty reply leaves the countdown as it is and only closes the progress dialog.
            activity.countdownSeconds = 1;
        }
    }

    @Override
    public void onError2(VolleyError volleyError) {
        // Network errors only close the progress dialog; the countdown is not touched.
        DialogUtils.dismissProgress();
    }
}
