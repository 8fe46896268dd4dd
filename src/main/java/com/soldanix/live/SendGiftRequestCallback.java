/*
 * Network callback for sending a gift. Both outcomes dismiss the activity's progress dialog when
 * it exists, and only a non-empty successful reply is passed on to handleSendResult.
 */
package com.soldanix.live;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

class SendGiftRequestCallback implements NetworkRequester.ResponseCallback {
    final SendGiftActivity activity;

    SendGiftRequestCallback(SendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resData) {
        // progressDialog can be null, so it is checked before it is dismissed.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (!TextUtils.isEmpty(resData)) {
            activity.handleSendResult(resData);
        }
    }

    @Override
    public void onError2(VolleyError error) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
