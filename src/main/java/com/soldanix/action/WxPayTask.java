/*
 * Adapts a PayResultHandler question payment, used by payOrder's wx branch, to PayDialog. Its
 * progress and result callbacks become MSG_WX_START and MSG_WX_RESULT messages on the dialog's
 * handler.
 */
package com.soldanix.action;

import android.content.Context;
import android.os.Message;

import com.soldanix.simulatetrade.wxapi.PayResultHandler;

class WxPayTask extends PayResultHandler
{
    final PayDialog owner;

    WxPayTask(PayDialog owner, Context context, String questionId, int questionType, String price, NetworkRequester requester)
    {
        super(context, questionId, questionType, price, requester);
        this.owner = owner;
    }

    @Override
    public void onRequestFinished()
    {
        // MSG_WX_START makes PayDialogHandler show progress and disable the pay button.
        Message localMessage = new Message();
        localMessage.what = owner.MSG_WX_START;
        owner.handler.sendMessage(localMessage);
    }

    @Override
    public void onPayMessage(String message)
    {
        // The outcome text rides in obj for handleOrderResult.
        Message localMessage = new Message();
        localMessage.what = owner.MSG_WX_RESULT;
        localMessage.obj = message;
        owner.handler.sendMessage(localMessage);
    }

    @Override
    public void onOrderCreated(String oid) {}
}
