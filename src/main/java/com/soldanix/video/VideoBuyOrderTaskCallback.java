/*
 * Adapts PayResultHandler's order and payment callbacks into messages on the activity's handler,
 * whose codes match the branches of VideoBuyMessageHandler. Creating an order sends 203, a payment
 * result sends 204 with the result string, and a received order id sends codeSix with the id.
 */
package com.soldanix.video;

import android.content.Context;
import android.os.Message;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.wxapi.PayResultHandler;

class VideoBuyOrderTaskCallback extends PayResultHandler {
    final VideoBuyActivity activity;

    VideoBuyOrderTaskCallback(VideoBuyActivity activity, Context context, String earliest, String business, String lowest, String defaultText, String defaultB64, String destId, NetworkRequester requester) {
        // Every constructor value except the activity goes unchanged to PayResultHandler.
        super(context, earliest, business, lowest, defaultText, defaultB64, destId, requester);
        this.activity = activity;
    }

    @Override
    public void onOrderCreating() {
        Message lMsg = new Message();
        lMsg.what = 203;
        this.activity.handler.sendMessage(lMsg);
    }

    @Override
    public void onPayResult(String result) {
        Message lMsg = new Message();
        lMsg.what = 204;
        lMsg.obj = result;
        this.activity.handler.sendMessage(lMsg);
    }

    @Override
    public void onOrderIdReceived(String orderId) {
        Message lMsg = new Message();
        lMsg.what = this.activity.codeSix;
        lMsg.obj = orderId;
        this.activity.handler.sendMessage(lMsg);
    }
}
