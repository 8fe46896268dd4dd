/*
 * Handles a server reply whose field 0 picks one of three outcomes. Both paths dismiss the
 * progress dialog first. After splitting on "<|>": "1" reloads the activity through onRefresh;
 * "-5" shows a dialog with the server's message from field 1, whose positive button opens the
 * recharge screen through RechargeClickListener; any other status toasts field 1.
 */
package com.soldanix.tzgd;

import android.text.TextUtils;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class RechargeCallback implements NetworkRequester.ResponseCallback {
    final TzgdContentActivity activity;

    RechargeCallback(TzgdContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        DialogUtils.dismissProgress();
        String[] datas = ToolUtils.splitNonEmpty(result, "<\\|>");
        if (TextUtils.equals(datas[0], "1")) {
            activity.onRefresh();
        } else if (TextUtils.equals(datas[0], "-5")) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity).build();
            // The negative button has a null listener, so it only closes the dialog.
            // RechargeClickListener gets this callback and reaches the activity through its field.
            builder.setTitle("提示").setMessage(datas[1]).setPositiveButton("立即充值", new RechargeClickListener(this))
                    .setNegativeButton("取消", null).show();
        } else {
            ToastUtil.showShortToast(activity, datas[1]);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        DialogUtils.dismissProgress();
    }
}
