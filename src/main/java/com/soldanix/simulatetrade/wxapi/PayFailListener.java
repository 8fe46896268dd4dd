/*
 * Hands a successful response to PayResultHandler.onResponse and reports any request error to that
 * handler as a payment failure.
 */
package com.soldanix.simulatetrade.wxapi;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

class PayFailListener implements NetworkRequester.ResponseCallback {
    final PayResultHandler handler;

    PayFailListener(PayResultHandler handler) {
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
