/*
 * Checks a push status response. The text before the first "<|>" separator is the status, and only
 * "-1" triggers any action. In that case it unregisters Xiaomi push, disconnects the Huawei client
 * when no push token is stored, and shows restart prompts whose positive button closes the app
 * through PushCloseAppListener or PushCloseAppOtherListener.
 */
package com.soldanix.simulatetrade;

import com.soldanix.simulatetrade.utils.PushUtils;
import com.android.volley.VolleyError;

import android.text.TextUtils;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 推送状态检查回调。
 */
class PushStatusCallback implements NetworkRequester.ResponseCallback {
    final HomeActivity activity;

    PushStatusCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // A null or empty response is ignored entirely.
        if (!TextUtils.isEmpty(response)) {
            // split takes a regex, so the pipe is escaped; "-1<|>abc" yields status "-1", and a
            // response with no separator is compared whole.
            String status = response.split("<\\|>")[0];
            if (status.equals("-1")) {
                MiPushClient.unregisterPush(activity.getApplicationContext());
                new AlertDialogBuilder(activity)
                        .build()
                        .setTitle("提示")
                        .setMessage("有推送接收失败可能，建议重启应用！")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("关闭程序", new PushCloseAppListener(this))
                        .show();

                MiPushClient.unregisterPush(activity.getApplicationContext());
                // The Huawei client is disconnected only when PushUtils holds no token.
                if (TextUtils.isEmpty(PushUtils.getToken())) {
                    activity.huaweiApiClient.disconnect();
                }
                new AlertDialogBuilder(activity)
                        .build()
                        .setTitle("提示")
                        .setMessage("有推送接收失败可能，建议重启应用！")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("关闭程序", new PushCloseAppOtherListener(this))
                        .show();
            }
        }
    }

    /**
     * Network errors are ignored, so a failed check shows nothing.
     */
    @Override
    public void onError2(VolleyError error) {}
}
