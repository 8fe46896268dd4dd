/*
 * Adapts a PayFlow checkout to PayDialog. Each progress or result callback becomes a message on
 * the dialog's handler, so the matching UI changes run in PayDialogHandler on that handler's
 * thread.
 */
package com.soldanix.action;

import android.app.Activity;
import android.os.Message;

import com.soldanix.pay.PayFlow;

class CoinOrderTask extends PayFlow
{
    final PayDialog owner;

    CoinOrderTask(PayDialog owner, Activity activity, String price, String discount, String type, String couponId, String amount, String productId, String qid, NetworkRequester requester)
    {
        super(activity, price, discount, type, couponId, amount, productId, qid, requester);
        this.owner = owner;
    }

    @Override
    public void onOrderCreated(String oid) {}

    @Override
    public void onRequestFinished()
    {
        // MSG_COIN_START makes PayDialogHandler show the shared progress dialog and disable the
        // pay button.
        Message localMessage = new Message();
        localMessage.what = owner.MSG_COIN_START;
        owner.handler.sendMessage(localMessage);
    }

    @Override
    public void onPayMessage(String msg)
    {
        // The outcome text travels in obj; PayDialogHandler casts it back to String and passes it
        // to handleOrderResult.
        Message localMessage = new Message();
        localMessage.what = owner.MSG_COIN_RESULT;
        localMessage.obj = msg;
        owner.handler.sendMessage(localMessage);
    }
}
