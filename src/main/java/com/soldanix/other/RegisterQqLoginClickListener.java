/*
 * Starts QQ login with scope "all" on click and passes a new QQLoginListener, bound to the
 * registration screen, to receive the result.
 */
package com.soldanix.other;

import android.view.View;

class RegisterQqLoginClickListener implements View.OnClickListener {
    final RegisterPhoneActivity activity;

    RegisterQqLoginClickListener(RegisterPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tencent.login(activity, "all", activity.new QQLoginListener());
    }
}
