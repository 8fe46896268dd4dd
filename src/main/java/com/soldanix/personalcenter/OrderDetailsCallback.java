/*
 * Handles the server reply to an order-details action: it closes the progress dialog, shows the
 * server's message, and on success reloads the details through OrderDetailsActivity.loadDetails.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class OrderDetailsCallback implements NetworkRequester.ResponseCallback {
    final OrderDetailsActivity activity;

    OrderDetailsCallback(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // Dismissing first closes the dialog for success, failure and parse errors alike.
        DialogUtils.dismissProgress();
        try {
            if (!TextUtils.isEmpty(result)) {
                // Reply fields are separated by "<|>"; field 0 is the status, "1" meaning success,
                // and field 1 is the message shown in both cases. An empty reply shows nothing.
                String[] infos = ToolUtils.splitString(result, "<\\|>");
                if (TextUtils.equals(infos[0], "1")) {
                    ToastUtil.showShortToast(this.activity.mContext, infos[1]);
                    this.activity.loadDetails();
                    return;
                }
                ToastUtil.showShortToast(this.activity.mContext, infos[1]);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        DialogUtils.dismissProgress();
    }
}
