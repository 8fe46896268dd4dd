/*
 * Adapts a PayResultHandler order checkout, used by createOrder's wx branch, to PayDialog. Its
 * progress and result callbacks become MSG_WX_START and MSG_WX_RESULT messages on the dialog's
 * handler.
 */
package com.soldanix.action;

import android.content.Context;
import android.os.Message;

import com.soldanix.simulatetrade.wxapi.PayResultHandler;

class WxOrderTask extends PayResultHandler
{
    final PayDialog owner;

    WxOrderTask(PayDialog owner, Context activity, String payType, String exInfo, String goodsName, String price, String orderId, String productName, NetworkRequester requester)
    {
        super(activity, payType, exInfo, goodsName, price, orderId, productName, requester);
        this.owner = owner;
    }

    @Override
    public void onRequestFinished()
    {
        // MSG_WX_START makes PayDialogHandler show progress and disable the pay button.
        Message msg = new Message();
        msg.what = owner.MSG_WX_START;
        owner.handler.sendMessage(msg);
    }

    @Override
    public void onPayMessage(String message)
    {
        // The outcome text rides in obj for handleOrderResult.
        Message msg = new Message();
        msg.what = owner.MSG_WX_RESULT;
        msg.obj = message;
        owner.handler.sendMessage(msg);
    }

    @Override
    public void onOrderCreated(String msg) {}
}
