/*
 * Updates the register button from countdown messages whose obj must be an Integer. Values 1 to 60
 * show the remaining seconds and disable the button. Anything else, such as 0, restores the
 * original label and enables the button.
 */
package com.soldanix.other;

import android.os.Handler;
import android.os.Message;

class RegisterPhoneCountdownHandler extends Handler {

    final RegisterPhoneActivity activity;

    RegisterPhoneCountdownHandler(RegisterPhoneActivity registerPhoneActivity) {
        activity = registerPhoneActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        int seconds = ((Integer) message.obj).intValue();
        if ((seconds <= 60) && (seconds > 0)) {
            activity.registerButton.setText(seconds + "秒后重新发送");
            activity.registerButton.setEnabled(false);
        } else {
            activity.registerButton.setText("获取密码");
            activity.registerButton.setEnabled(true);
        }
    }
}
