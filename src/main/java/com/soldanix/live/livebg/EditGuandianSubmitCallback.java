/*
 * Handles the server reply to an EditGuandianActivity submission. Progress is dismissed on every
 * reply and error, and the reply's second field is toasted. On status "1" the activity sets a
 * result code and finishes; otherwise it stays open.
 */
package com.soldanix.live.livebg;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class EditGuandianSubmitCallback implements NetworkRequester.ResponseCallback {
    final EditGuandianActivity activity;

    EditGuandianSubmitCallback(EditGuandianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        DialogUtils.dismissProgress();
        if (!TextUtils.isEmpty(responseString)) {
            String[] lines = responseString.split("<\\|>");
            if (lines[0].equals("1")) {
                ToastUtil.showShortToast(activity, lines[1]);
                // Code 100 is set before finish so it reaches a caller that started this activity
                // for a result. The failure path sets no result.
                activity.setResult(100);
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
