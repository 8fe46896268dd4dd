/*
 * Opens the phone registration screen from the login screen.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

class LoginActivityRegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;
    LoginActivityRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RegisterPhoneActivity.class);
        // With CLEAR_TOP, if RegisterPhoneActivity is already in the task, the activities above it
        // are removed and that instance is reused.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
