/*
 * Bridges PayFlow's callbacks to the ask-question activity by posting messages to its handler, so
 * the UI work runs in AskQuestionPayHandler. A finished request posts code 0xC9, a pay message
 * posts 0xCA with its text, and order creation posts stockRequestCode with the order string.
 */
package com.soldanix.cattleman;

import android.app.Activity;
import android.os.Message;

import com.soldanix.action.NetworkRequester;
import com.soldanix.pay.PayFlow;

class AskQuestionPayCallback extends PayFlow {

    final CattleManAskQuestionAndPayActivity activity;


    AskQuestionPayCallback(CattleManAskQuestionAndPayActivity activity, Activity context,
                           String balanceData, int balanceType, String payPrice, NetworkRequester manager) {
        super(context, balanceData, balanceType, payPrice, manager);
        this.activity = activity;
    }


    @Override
    public void onRequestFinished() {
        Message message = new Message();
        message.what = 0x000000C9;
        // Posting through the handler, instead of touching views here, makes the progress dialog
        // and the pay button change on the handler's looper thread.
        activity.handler.sendMessage(message);
    }


    @Override
    public void onPayMessage(String str) {
        Message message = new Message();
        message.what = 0x000000CA;
        message.obj = str;
        activity.handler.sendMessage(message);
    }


    @Override
    public void onOrderCreated(String str4) {
        Message message = new Message();
        // The what code is read from the activity, so it is always the value the handler compares
        // against before it stores orderId.
        message.what = activity.stockRequestCode;
        message.obj = str4;
        activity.handler.sendMessage(message);
    }
}
