/*
 * Same bridge as PayOrderTask but for the PayResultHandler flow: it posts 203 when the request
 * finishes and 204 carrying the result text, which PayActivityHandler treats like 201 and 202. The
 * created order is not used here.
 */
package com.soldanix.personalcenter;

import android.content.Context;
import android.os.Message;

import com.soldanix.action.NetworkRequester;

class PayWechatOrderTask extends com.soldanix.simulatetrade.wxapi.PayResultHandler {
    final PayActivity activity;

    PayWechatOrderTask(PayActivity payActivity, Context context, String orderId, String ticketId, NetworkRequester networkRequester) {
        super(context, orderId, ticketId, networkRequester);
        this.activity = payActivity;
    }

    @Override
    public void onRequestFinished() {
        Message msg = new Message();
        msg.what = 203;
        this.activity.handler.sendMessage(msg);
    }

    @Override
    public void onPayMessage(String message) {
        Message msg = new Message();
        msg.what = 204;
        msg.obj = message;
        this.activity.handler.sendMessage(msg);
    }

    @Override
    public void onOrderCreated(String order) {
    }
}
