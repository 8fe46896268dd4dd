/*
 * Passes payment-flow events to the buy screen by wrapping each one as a Message sent to the
 * activity's handler, so the screen reacts on that handler's thread.
 */
package com.soldanix.video;

import android.app.Activity;
import android.os.Message;

import com.soldanix.pay.PayFlow;
import com.soldanix.action.NetworkRequester;

class VideoBuyCallback extends PayFlow {
    final VideoBuyActivity activity;

    VideoBuyCallback(VideoBuyActivity activity, Activity activity1, String s, String s1, String s2, String s3, String s4, String s5, String s6, NetworkRequester networkrequester) {
        super(activity1, s, s1, s2, s3, s4, s5, s6, networkrequester);
        this.activity = activity;
    }

    @Override
    public void onRequestFinished() {
        // The what codes are 201 for a finished request with no payload, 202 for a pay message
        // carrying its text, and the activity's codeFive for a created order.
        Message message = new Message();
        message.what = 201;
        activity.handler.sendMessage(message);
    }

    @Override
    public void onPayMessage(String s) {
        Message message = new Message();
        message.what = 202;
        message.obj = s;
        activity.handler.sendMessage(message);
    }

    @Override
    public void onOrderCreated(String s) {
        Message message = new Message();
        message.what = activity.codeFive;
        message.obj = s;
        activity.handler.sendMessage(message);
    }
}
