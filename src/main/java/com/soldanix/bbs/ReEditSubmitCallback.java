/*
 * Handles the reply to a re-edited post submission, dismissing the progress dialog first. Status
 * "1" shows a dialog with the server message, and its confirm button finishes ReEditPostActivity.
 * Any other status only toasts the message.
 */
package com.soldanix.bbs;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class ReEditSubmitCallback implements NetworkRequester.ResponseCallback {
    final ReEditPostActivity activity;

    ReEditSubmitCallback(ReEditPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        DialogUtils.dismissProgress();
        // An empty reply only dismisses the dialog; nothing else is shown.
        if (!TextUtils.isEmpty(response)) {
            String[] result = response.split("<\\|>");
            // Both branches read result[1], so the reply is expected in the form
            // "status<|>message".
            if (result[0].equals("1")) {
                new AlertDialogBuilder(activity).build()
                        .setTitle("提示")
                        .setMessage(result[1])
                        .setPositiveButton("确定", new FinishActivityClickListener(this))
                        .show();
            } else {
                ToastUtil.showShortToast(activity, result[1]);
            }
        }
    }

    /**
     * Errors only close the progress dialog and leave the activity open.
     */
    @Override
    public void onError2(VolleyError error) {
        DialogUtils.dismissProgress();
    }
}
