/*
 * Passes a successful network response string to the PayResultHandler, and shows a
 * network-connection-failed message through the same handler when the request errors.
 */
package com.soldanix.simulatetrade.wxapi;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

class NetworkErrorAltListener implements NetworkRequester.ResponseCallback {
    final PayResultHandler handler;

    NetworkErrorAltListener(PayResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(String response) {
        handler.onResponse(response);
    }

    @Override
    public void onError2(VolleyError error) {
        handler.showFailure("网络连接失败");
    }
}
