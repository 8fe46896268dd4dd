/*
 * Forwards a successful response to the PayResultHandler's onResponse and shows a
 * network-connection-failed message through that handler when the request fails.
 */
package com.soldanix.simulatetrade.wxapi;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

class NetworkErrorListener implements NetworkRequester.ResponseCallback {
    final PayResultHandler handler;

    NetworkErrorListener(PayResultHandler handler) {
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
