/*
 * Callback for saving push settings. It closes the progress dialog in both outcomes, shows the
 * server message when the status is not "1", and reloads the settings after any non-empty reply.
 */
package com.soldanix.push;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class SaveSettingCallback implements NetworkRequester.ResponseCallback {

    final PushSettingActivity activity;

    SaveSettingCallback(PushSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String res) {

        DialogUtils.dismissProgress();

        if (!TextUtils.isEmpty(res)) {
            // Replies are fields split on the literal "<|>"; field 0 is the status and field 1 the
            // message.
            String[] msg = res.split("<\\|>");
            if (!msg[0].equals("1")) {
                ToastUtil.showShortToast(activity, msg[1]);
            }
            activity.loadSettings();
        }
    }

    @Override
    public void onError2(VolleyError volleyError2) {
        DialogUtils.dismissProgress();
    }
}
