/*
 * Applies messages from AskQuestionPayCallback and AskQuestionWxPayCallback to the ask-question
 * activity. The request-finished codes show the order progress dialog and disable paying. The
 * pay-message codes dismiss the dialog and hand the result string to onPayResult, and the
 * order-created codes store the order id.
 */
package com.soldanix.cattleman;

import android.os.Handler;
import android.os.Message;

class AskQuestionPayHandler extends Handler {

    final CattleManAskQuestionAndPayActivity activity;


    AskQuestionPayHandler(CattleManAskQuestionAndPayActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void handleMessage(android.os.Message msg) {
        // 0xC9 and 0xCB get identical handling because each comes from one of the two callback
        // classes. The constant codes are tested before stockRequestCode and addStockRequestCode,
        // so those fields must not equal any of them.
        if (msg.what == 0x000000C9) {
            activity.showProgress2("正在生成订单，请稍候...");
            activity.setPayEnabled(false);
        } else if (msg.what == 0x000000CA) {
            // The progress dialog may never have been created, so it is null-checked before being
            // dismissed.
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            activity.onPayResult((String) msg.obj);
        } else if (msg.what == activity.stockRequestCode) {
            // A null order string leaves the previous orderId in place.
            if (msg.obj != null) {
                activity.orderId = (String) msg.obj;
            }
        } else if (msg.what == 0x000000CB) {
            activity.showProgress2("正在生成订单，请稍候...");
            activity.setPayEnabled(false);
        } else if (msg.what == 0x000000CC) {
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            activity.onPayResult((String) msg.obj);
        } else if (msg.what == activity.addStockRequestCode) {
            if (msg.obj != null) {
                activity.orderId = (String) msg.obj;
            }
        }
    }
}
