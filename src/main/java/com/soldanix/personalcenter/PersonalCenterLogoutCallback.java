/*
 * Handles the logout reply: it closes the progress dialog, and on success opens LoginActivity and
 * finishes the personal center so it is not left in the back stack; on failure it shows the
 * server's message.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.other.LoginActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class PersonalCenterLogoutCallback implements NetworkRequester.ResponseCallback {
    final PersonalCenterActivity activity;

    PersonalCenterLogoutCallback(PersonalCenterActivity personalCenterActivity) {
        this.activity = personalCenterActivity;
    }

    @Override
    public void onSuccess(String response) {
        DialogUtils.dismissProgress();
        if (!TextUtils.isEmpty(response)) {
            // Fields are split on "<|>"; field 0 equal to "1" is success and field 1 is the error
            // text. An empty reply does nothing beyond closing the dialog.
            String[] info = response.split("<\\|>");
            if (info[0].equals("1")) {
                Intent me = new Intent(this.activity, LoginActivity.class);
                this.activity.startActivity(me);
                this.activity.finish();
                return;
            }
            ToastUtil.showShortToast(this.activity, info[1]);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        DialogUtils.dismissProgress();
    }
}
