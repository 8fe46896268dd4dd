package com.soldanix.push;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

/**
 * Callback for saving a warning. It closes the progress dialog in both outcomes and shows the
 * server message from field 1 for any non-empty reply.
 */
class WarningSaveCallback implements NetworkRequester.ResponseCallback {

    final WarningSettingActivity activity;

    WarningSaveCallback(WarningSettingActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onSuccess(String res) {
        DialogUtils.dismissProgress();
        if (!TextUtils.isEmpty(res)) {
            // Fields are split on "<|>", with the status at index 0 and the message at index 1.
            String[] msg = res.split("<\\|>");
            if (msg[0].equals("1")) {
                ToastUtil.showShortToast(activity, msg[1]);
                // Only an accepted save closes WarningSettingActivity; a rejected one keeps the
                // form open for another try.
                activity.finish();
            } else {
                ToastUtil.showShortToast(activity, msg[1]);
            }
        }
    }

    @Override
    public void onError2(VolleyError volleyError2) {
        DialogUtils.dismissProgress();
    }
}
