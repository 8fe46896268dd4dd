/*
 * Opens the password-retrieval screen. The login activity is not finished, so the back key returns
 * to it.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

class LoginActivityRetakePwdClickListener implements View.OnClickListener {
    final LoginActivity activity;
    LoginActivityRetakePwdClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PwdRetakePhoneActivity.class);
        activity.startActivity(intent);
    }
}
