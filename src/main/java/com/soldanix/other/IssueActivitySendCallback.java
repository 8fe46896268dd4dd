/*
 * Handles the server reply to the feedback submission. A reply of "1" shows a dialog whose button
 * closes the activity; any other reply, or a network error, gives a toast.
 */
package com.soldanix.other;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class IssueActivitySendCallback implements NetworkRequester.ResponseCallback {
    final IssueActivity activity;
    IssueActivitySendCallback(IssueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        DialogUtils.dismissProgress();
        // The reply is split on the literal "<|>". For example, "0<|>bad input" toasts "bad
        // input", and a reply with no separator is toasted whole.
        String[] stmp2 = response.split("<\\|>");
        if (stmp2[0].equals("1")) {
            // The dialog's positive button finishes the activity through
            // IssueActivityDialogCloseListener.
            new AlertDialogBuilder(activity).build()
                    .setMessage("发送成功返回登录")
                    .setPositiveButton("确定", new IssueActivityDialogCloseListener(this))
                    .show();
        } else {
            ToastUtil.showShortToast(activity, stmp2.length > 1 ? stmp2[1] : response);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError e) {
        ToastUtil.showShortToast(activity, "发送失败");
        DialogUtils.dismissProgress();
    }
}
