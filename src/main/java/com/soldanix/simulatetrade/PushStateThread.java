/*
 * Background thread that queries Huawei Push state through the home activity's shared
 * HuaweiApiClient and discards the call's return value.
 */
package com.soldanix.simulatetrade;

import com.huawei.hms.support.api.push.HuaweiPush;

/**
 * 推送状态线程，用于获取推送服务状态。
 */
class PushStateThread extends Thread {
    final HomeActivity activity;

    PushStateThread(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HuaweiPush.HuaweiPushApi.getPushState(activity.huaweiApiClient);
    }
}
