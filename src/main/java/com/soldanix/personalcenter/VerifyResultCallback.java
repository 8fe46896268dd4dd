/*
 * Handles the reply to a code submission and dismisses the progress dialog in both outcomes. A
 * non-empty reply is split by <|>, and part 1 is shown in an alert. That alert's OK button goes to
 * ResultDialogClickListener along with all the parts.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;

class VerifyResultCallback implements NetworkRequester.ResponseCallback {
    final ApprovePhoneActivity activity;

    VerifyResultCallback(ApprovePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resData) {
        DialogUtils.dismissProgress();
        if (!TextUtils.isEmpty(resData)) {
            String[] result = resData.split("<\\|>");
            new AlertDialogBuilder(activity).build().setTitle("提示").setMessage(result[1]).setPositiveButton("确定",
                    new ResultDialogClickListener(VerifyResultCallback.this, result)).show();
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        DialogUtils.dismissProgress();
    }
}
