/*
 * Starts the activity's WeChat OAuth login flow when clicked.
 */
package com.soldanix.other;

import android.view.View;

class LoginActivityClickListener implements View.OnClickListener {
    final LoginActivity activity;
    LoginActivityClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.weixinOauthLogin();
    }
}
