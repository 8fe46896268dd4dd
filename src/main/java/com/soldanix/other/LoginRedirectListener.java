/*
 * Leaves registration for the login screen and passes the phone number held by the send-code
 * callback as the "name" extra.
 */
package com.soldanix.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class LoginRedirectListener implements View.OnClickListener {
    final RegisterSendCodeCallback callback;

    LoginRedirectListener(RegisterSendCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(callback.activity, LoginActivity.class);
        Bundle b = new Bundle();
        b.putString("name", callback.phone);
        intent.putExtras(b);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        callback.activity.startActivity(intent);
        // Finishing the registration screen after starting login means Back does not return to it.
        callback.activity.finish();
    }
}
