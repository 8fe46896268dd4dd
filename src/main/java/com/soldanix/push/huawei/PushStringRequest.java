/*
 * A Volley string request that sends a caller-supplied map as its POST form body;
 * HuaweiPushActivity.reportClick uses it with the huawei_push_click field.
 */
package com.soldanix.push.huawei;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class PushStringRequest extends StringRequest {
    final HuaweiPushActivity activity;
    final Map params;

    PushStringRequest(HuaweiPushActivity huaweipushactivity, int i, String s, Response.Listener listener, Response.ErrorListener errorlistener, Map map) {
        super(i, s, listener, errorlistener);
        activity = huaweipushactivity;
        params = map;
    }

    @Override
    protected Map<String, String> getParams()
            throws AuthFailureError {
        // Volley form-encodes the map returned here into the body of POST requests.
        return params;
    }
}
