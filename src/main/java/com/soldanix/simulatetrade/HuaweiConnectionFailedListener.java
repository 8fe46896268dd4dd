/*
 * On a failed Huawei API connection, it calls registerTokens, stores the error code on the home
 * activity, offers a resolution screen for user-resolvable errors, and finally calls
 * reportDeviceInfo.
 */
package com.soldanix.simulatetrade;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;

/**
 * 华为连接失败监听器。
 */
class HuaweiConnectionFailedListener implements HuaweiApiClient.OnConnectionFailedListener {
    final HomeActivity activity;

    HuaweiConnectionFailedListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        activity.registerTokens();
        activity.statusCode = result.getErrorCode();
        if (HuaweiApiAvailability.getInstance().isUserResolvableError(result.getErrorCode())) {
            // 1000 is the request code that comes back to the activity's result handling when the
            // resolution screen closes.
            HuaweiApiAvailability.getInstance().resolveError(activity, result.getErrorCode(), 1000);
        }
        activity.reportDeviceInfo();
    }
}
