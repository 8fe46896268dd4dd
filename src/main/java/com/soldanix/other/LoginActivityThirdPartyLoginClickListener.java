/*
 * Starts a QQ login through the activity's tencent client, passing the scope "all".
 */
package com.soldanix.other;

import android.view.View;

class LoginActivityThirdPartyLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;
    LoginActivityThirdPartyLoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click creates a new QqLoginListener bound to the activity.
        activity.tencent.login(activity, "all", activity.new QqLoginListener());
    }
}
