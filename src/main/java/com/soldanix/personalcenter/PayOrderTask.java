/*
 * Adapts PayFlow's callbacks to messages on PayActivity's handler, so the UI work runs in
 * PayActivityHandler on the handler's thread. onRequestFinished posts 201, onPayMessage posts 202
 * carrying the message text as obj, and order creation is ignored.
 */
package com.soldanix.personalcenter;

import android.app.Activity;
import android.os.Message;

import com.soldanix.action.NetworkRequester;
import com.soldanix.pay.PayFlow;

class PayOrderTask extends PayFlow {
    final PayActivity activity;

    PayOrderTask(PayActivity payActivity, Activity context, String orderId, String ticketId, String payWay, NetworkRequester networkRequester) {
        super(context, orderId, ticketId, payWay, networkRequester);
        this.activity = payActivity;
    }

    @Override
    public void onRequestFinished() {
        Message msg = new Message();
        msg.what = 201;
        this.activity.handler.sendMessage(msg);
    }

    @Override
    public void onPayMessage(String message) {
        Message msg = new Message();
        msg.what = 202;
        msg.obj = message;
        this.activity.handler.sendMessage(msg);
    }

    @Override
    public void onOrderCreated(String order) {
    }
}
