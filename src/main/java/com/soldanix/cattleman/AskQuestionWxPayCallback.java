/*
 * Mirrors AskQuestionPayCallback for the PayResultHandler flow and posts to the same activity
 * handler with its own codes. It posts 0xCB when the request finishes, 0xCC with the pay message,
 * and addStockRequestCode with the created order string, and the handler treats each the same as
 * its counterpart.
 */
package com.soldanix.cattleman;

import android.content.Context;
import android.os.Message;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.wxapi.PayResultHandler;

class AskQuestionWxPayCallback extends PayResultHandler {

    final CattleManAskQuestionAndPayActivity activity;


    AskQuestionWxPayCallback(CattleManAskQuestionAndPayActivity activity, Context context,
                             String balanceData, int balanceType, String payPrice, NetworkRequester manager) {
        super(context, balanceData, balanceType, payPrice, manager);
        this.activity = activity;
    }


    @Override
    public void onRequestFinished() {
        Message message = new Message();
        message.what = 0x000000CB;
        activity.handler.sendMessage(message);
    }


    @Override
    public void onPayMessage(String str) {
        Message message = new Message();
        message.what = 0x000000CC;
        message.obj = str;
        activity.handler.sendMessage(message);
    }


    @Override
    public void onOrderCreated(String str4) {
        Message message = new Message();
        // addStockRequestCode is used here instead of stockRequestCode, but the handler stores the
        // string as orderId in either case.
        message.what = activity.addStockRequestCode;
        message.obj = str4;
        activity.handler.sendMessage(message);
    }
}
