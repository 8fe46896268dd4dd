/*
 * Success callback for the click-report POST from HuaweiPushActivity; the response body is
 * ignored.
 */
package com.soldanix.push.huawei;

import com.android.volley.Response;

class PushSuccessListener implements Response.Listener<String> {
    final HuaweiPushActivity activity;

    PushSuccessListener(HuaweiPushActivity huaweipushactivity) {
        activity = huaweipushactivity;
    }

    @Override
    public void onResponse(String result) {
    }
}
