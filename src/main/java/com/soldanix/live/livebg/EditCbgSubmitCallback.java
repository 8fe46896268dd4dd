/*
 * Handles the server reply to an EditCBGActivity submission. The progress dialog is dismissed on
 * both success and error. The reply is split on "<|>" and its second field is toasted. Only status
 * "1" finishes the activity.
 */
package com.soldanix.live.livebg;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class EditCbgSubmitCallback implements NetworkRequester.ResponseCallback {
    final EditCBGActivity activity;

    EditCbgSubmitCallback(EditCBGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        DialogUtils.dismissProgress();
        // A null or empty reply is ignored after the progress dialog is dismissed.
        if (!TextUtils.isEmpty(responseString)) {
            String[] lines = responseString.split("<\\|>");
            if (lines[0].equals("1")) {
                ToastUtil.showShortToast(activity, lines[1]);
                activity.finish();
            } else {
                ToastUtil.showShortToast(activity, lines[1]);
            }
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        DialogUtils.dismissProgress();
    }
}
