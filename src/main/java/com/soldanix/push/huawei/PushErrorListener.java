/*
 * Error callback for the click-report request made in HuaweiPushActivity.reportClick; failures are
 * ignored.
 */
package com.soldanix.push.huawei;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PushErrorListener implements Response.ErrorListener {
    final HuaweiPushActivity activity;

    PushErrorListener(HuaweiPushActivity huaweipushactivity) {
        activity = huaweipushactivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
