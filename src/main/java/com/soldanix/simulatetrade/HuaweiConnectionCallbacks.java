/*
 * Follows the Huawei API client's connection state: on connect it logs and asks the home activity
 * for a push token, and on suspension it reconnects only while the activity is still alive.
 */
package com.soldanix.simulatetrade;

import com.huawei.hms.api.HuaweiApiClient;
import com.soldanix.simulatetrade.utils.AppLogger;

/**
 * 华为连接回调监听器。
 */
class HuaweiConnectionCallbacks implements HuaweiApiClient.ConnectionCallbacks {
    final HomeActivity activity;

    HuaweiConnectionCallbacks(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected() {
        AppLogger.log("HuaweiApiClient 连接成功");
        activity.requestHuaweiToken();
    }

    @android.annotation.TargetApi(17)
    @Override
    public void onConnectionSuspended(int error) {
        // isDestroyed needs API 17, which matches the TargetApi annotation.
        if (!(activity.isDestroyed() || activity.isFinishing())) {
            activity.huaweiApiClient.connect();
        }
        AppLogger.log("HuaweiApiClient 连接断开");
    }
}
