/*
 * Ends the reply screen based on the server's answer. When field 0 is "1", it toasts, returns the
 * whole raw reply under the extra "res" with result code 100, and finishes. On a failure reply, it
 * toasts field 1 and dismisses the progress dialog. On a network error, it dismisses the dialog
 * and shows a failure toast.
 */
package com.soldanix.cattleman;

import android.content.Intent;
import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class ReplyResultCallback implements NetworkRequester.ResponseCallback {

    final CattleManDetailsReplyActivity activity;

    ReplyResultCallback(CattleManDetailsReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            String[] res = ToolUtils.splitNonEmpty(result, "<\\|>");
            if (TextUtils.equals(res[0], "1")) {
                ToastUtil.showShortToast(activity.mContext, "回复成功");
                Intent intent = new Intent();
                intent.putExtra("res", result);
                // The starting screen receives code 100 and can read the full reply from the "res"
                // extra.
                activity.setResult(100, intent);
                activity.finish();
            } else {
                ToastUtil.showShortToast(activity.mContext, res[1]);
                // The dialog is dismissed only here and in onError2. The success path finishes the
                // activity instead.
                if (activity.progressDialog != null)
                    activity.progressDialog.dismiss();
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
        ToastUtil.showShortToast(activity.mContext, "回复失败");
    }
}
