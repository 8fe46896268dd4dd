/*
 * Runs the UI side of the task callbacks on the dialog's handler. START messages show the shared
 * progress dialog and disable paying. RESULT messages dismiss the progress and pass the outcome
 * text to handleOrderResult.
 */
package com.soldanix.action;

import android.os.Handler;
import android.os.Message;

class PayDialogHandler extends Handler
{
    final PayDialog owner;

    PayDialogHandler(PayDialog owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message paramMessage)
    {
        // The coin and wx pairs are handled the same way; only the what codes differ.
        if (paramMessage.what == owner.MSG_COIN_START)
        {
            owner.showProgress("正在生成订单，请稍候...");
            owner.setPayEnabled(false);
        }
        else if (paramMessage.what == owner.MSG_COIN_RESULT)
        {
            if (owner.progressDialog != null) {
                owner.progressDialog.dismiss();
            }
            // The tasks put a String, possibly null, in obj; handleOrderResult ignores null.
            owner.handleOrderResult((String)paramMessage.obj);
        }
        else if (paramMessage.what == owner.MSG_WX_START)
        {
            owner.showProgress("正在生成订单，请稍候...");
            owner.setPayEnabled(false);
        }
        else if (paramMessage.what == owner.MSG_WX_RESULT)
        {
            if (owner.progressDialog != null) {
                owner.progressDialog.dismiss();
            }
            owner.handleOrderResult((String)paramMessage.obj);
        }
    }
}
