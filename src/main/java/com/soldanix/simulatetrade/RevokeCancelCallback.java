/*
 * Handles the reply to a revoke request from RevokeActivity. It dismisses the progress dialog,
 * reports the parsed result and then reloads the list.
 */
package com.soldanix.simulatetrade;

import com.android.volley.VolleyError;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToolUtils;

class RevokeCancelCallback implements NetworkRequester.ResponseCallback {
    final RevokeActivity activity;

    RevokeCancelCallback(RevokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError2(VolleyError error) {
        // progressDialog may be null, so dismissal is guarded on both the error and success paths.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(String data) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        // An empty reply skips both the result handling and the reload.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // The whole body is parsed as one integer. The result is handled before loadData refreshes
        // the list.
        activity.handleRevokeResult(ToolUtils.parseInt(data));
        activity.loadData();
    }
}
