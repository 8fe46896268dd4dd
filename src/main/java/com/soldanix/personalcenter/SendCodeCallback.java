/*
 * Handles the reply to an SMS code request. The reply is split by <|> and part 1 is shown as a
 * toast. A status other than "1", or a network error, sets countdownSeconds to 1 so the running
 * countdown ends.
 */
package com.soldanix.personalcenter;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;

class SendCodeCallback implements NetworkRequester.ResponseCallback {
    final ApprovePhoneActivity activity;

    SendCodeCallback(ApprovePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resData) {
        String[] result = resData.split("<\\|>");
        if (!result[0].equals("1")) {
            activity.countdownSeconds = 1;
        }
        ToastUtil.showShortToast(activity, result[1]);
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        activity.countdownSeconds = 1;
    }
}
