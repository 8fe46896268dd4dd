/*
 * Runs PayActivity's payment UI updates on this handler's thread, driven by messages that the two
 * order tasks post. Codes 201 and 203 show the order progress dialog and disable the pay button;
 * 202 and 204 dismiss the dialog if one exists and pass msg.obj, a String, to onPayResult.
 */
package com.soldanix.personalcenter;

import android.os.Handler;
import android.os.Message;

class PayActivityHandler extends Handler {
    final PayActivity activity;

    PayActivityHandler(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 201) {
            this.activity.showProgress("正在生成订单，请稍候...");
            this.activity.setPayButtonEnabled(false);
        } else if (msg.what == 202) {
            if (this.activity.progressDialog != null) {
                this.activity.progressDialog.dismiss();
            }
            this.activity.onPayResult((String) msg.obj);
        } else if (msg.what == 203) {
            this.activity.showProgress("正在生成订单，请稍候...");
            this.activity.setPayButtonEnabled(false);
        } else if (msg.what == 204) {
            if (this.activity.progressDialog != null) {
                this.activity.progressDialog.dismiss();
            }
            this.activity.onPayResult((String) msg.obj);
        }
    }
}
