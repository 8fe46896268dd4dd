/*
 * Turns order and payment messages into screen changes. Codes 201 and 203 show the waiting dialog
 * and disable buying; 202 and 204 close it and pass the result string to handlePayResult; codeFive
 * or codeSix store a non-null order id.
 */
package com.soldanix.video;

import android.os.Handler;
import android.os.Message;

class VideoBuyMessageHandler extends Handler {
    final VideoBuyActivity activity;

    VideoBuyMessageHandler(VideoBuyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 201) {
            this.activity.showLoading("正在生成订单，请稍候...");
            this.activity.setBuyButtonEnabled(false);
        }
        else if(msg.what == 202) {
            if(this.activity.progressDialog != null) {
                this.activity.progressDialog.dismiss();
            }

            this.activity.handlePayResult(((String)msg.obj));
        }
        else if(msg.what == this.activity.codeFive) {
            if(msg.obj != null) {
                this.activity.orderId = ((String)msg.obj);
            }
        }
        else if(msg.what == 203) {
            this.activity.showLoading("正在生成订单，请稍候...");
            this.activity.setBuyButtonEnabled(false);
        }
        else if(msg.what == 204) {
            if(this.activity.progressDialog != null) {
                this.activity.progressDialog.dismiss();
            }

            this.activity.handlePayResult(((String)msg.obj));
        }
        else {
            if(msg.what != this.activity.codeSix) {
                // Codes matching no branch end here without effect.
                return;
            }

            if(msg.obj != null) {
                this.activity.orderId = ((String)msg.obj);
            }
        }
    }
}
