/*
 * Background thread that asks Huawei Push to start receiving notification messages, using the home
 * activity's shared HuaweiApiClient.
 */
package com.soldanix.simulatetrade;

import com.huawei.hms.support.api.push.HuaweiPush;

/**
 * 启用通知线程，用于启用推送通知。
 */
class EnableNotifyThread extends Thread {
    final HomeActivity activity;

    EnableNotifyThread(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HuaweiPush.HuaweiPushApi.enableReceiveNotifyMsg(activity.huaweiApiClient, true);
    }
}
