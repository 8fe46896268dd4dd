/*
 * Handles the daily sign-in reply. On status "1" it shows a dialog whose title adds field 2's
 * points and whose message names field 3's points for the next day's sign-in. It then reloads the
 * task list so the total updates.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester.ResponseCallback;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class IntegralSignCallback implements ResponseCallback {
    final IntegralTaskActivity activity;

    IntegralSignCallback(IntegralTaskActivity integralTaskActivity) {
        this.activity = integralTaskActivity;
    }

    @Override
    public void onSuccess(String response) {
        DialogUtils.dismissProgress();
        if (!TextUtils.isEmpty(response)) {
            String[] arr = response.split("<\\|>");
            if (arr[0].equals("1")) {
                new AlertDialogBuilder(this.activity).build().setTitle("积分+" + arr[2]).setMessage("签到成功，明日签到获得积分+" + arr[3]).setPositiveButton("确认", null).show();
                this.activity.loadTasks();
                return;
            }
            // Other statuses show field 1's message and skip the reload.
            ToastUtil.showShortToast(this.activity, arr[1]);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        DialogUtils.dismissProgress();
    }
}
