/*
 * Adapts a PayFlow question payment, used by payOrder's zfb branch, to PayDialog. Its progress and
 * result callbacks become MSG_COIN_START and MSG_COIN_RESULT messages on the dialog's handler.
 */
package com.soldanix.action;

import android.app.Activity;
import android.os.Message;

import com.soldanix.pay.PayFlow;

class ZfbPayTask extends PayFlow
{
    final PayDialog owner;

    ZfbPayTask(PayDialog owner, Activity activity, String goodName, int payType, String price, NetworkRequester requester)
    {
        super(activity, goodName, payType, price, requester);
        this.owner = owner;
    }

    @Override
    public void onOrderCreated(String oid) {}

    @Override
    public void onRequestFinished()
    {
        // PayDialogHandler handles MSG_COIN_START by showing progress and disabling the pay
        // button.
        Message localMessage = new Message();
        localMessage.what = owner.MSG_COIN_START;
        owner.handler.sendMessage(localMessage);
    }

    @Override
    public void onPayMessage(String message)
    {
        // The outcome text rides in obj for handleOrderResult.
        Message localMessage = new Message();
        localMessage.what = owner.MSG_COIN_RESULT;
        localMessage.obj = message;
        owner.handler.sendMessage(localMessage);
    }
}
