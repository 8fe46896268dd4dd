/*
 * Turns each countdown value from the countdown task into the resend label on the phone-binding
 * screen.
 */
package com.soldanix.other;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final BindPhoneActivity activity;

    CountdownHandler(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int seconds = (Integer) msg.obj;
        // Values from 1 to 60 show the seconds left, for example 59 gives "59秒后再次发送". A value of
        // 0, or any value outside that range, makes the label clickable again and shows the resend
        // text.
        if (seconds > 60 || seconds <= 0) {
            activity.tvCountdown.setClickable(true);
            activity.tvCountdown.setText("再次发送");
        } else {
            activity.tvCountdown.setText(seconds + "秒后再次发送");
        }
    }
}
