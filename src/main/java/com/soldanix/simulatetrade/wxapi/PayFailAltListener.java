/*
 * Forwards a successful response to the PayResultHandler and, when the request errors, shows a
 * payment-failed message through the same handler.
 */
package com.soldanix.simulatetrade.wxapi;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

class PayFailAltListener implements NetworkRequester.ResponseCallback {
    final PayResultHandler handler;

    PayFailAltListener(PayResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(String response) {
        handler.onResponse(response);
    }

    @Override
    public void onError2(VolleyError error) {
        handler.showFailure("支付失败");
    }
}
