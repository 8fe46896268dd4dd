/*
 * Handles the server's reply to the application submit. It closes the progress dialog and shows
 * the text describeSubmitResult gives for the trimmed reply. The screen closes only after the user
 * confirms a reply with code 1.
 */
package com.soldanix.simulatetrade;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;

/** Reply of the bonus application: a result code; code 1 closes the screen once confirmed. */
class ApplySubmitCallback implements NetworkRequester.ResponseCallback {
    final TraderApplyActivity2 activity;

    ApplySubmitCallback(TraderApplyActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        DialogUtils.dismissProgress();
        // The body is trimmed before parsing, so " 1\n" counts as success. A null body is never
        // parsed and counts as failure, as does any code other than 1.
        final boolean ok = response != null && ToolUtils.parseInt(response.trim()) == 1;
        new AlertDialog.Builder(activity).setTitle("提示")
                .setMessage(activity.describeSubmitResult(response == null ? null : response.trim()))
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ok) {
                            activity.finish();
                        }
                    }
                }).show();
    }

    @Override
    public void onError2(VolleyError error) {
        // A network error only closes the progress dialog; no message is shown and the screen
        // stays open.
        DialogUtils.dismissProgress();
    }
}
