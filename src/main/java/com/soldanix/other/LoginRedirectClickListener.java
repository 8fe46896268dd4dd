/*
 * Sends the user from the password-reset screen back to the login page, passing accountName as the
 * "name" extra. CLEAR_TOP closes any activities above an existing LoginActivity in the task. The
 * reset screen is finished, so back does not return to it.
 */
package com.soldanix.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class LoginRedirectClickListener implements View.OnClickListener {

    final PwdRetakeLoginCallback parentCallback;

    LoginRedirectClickListener(PwdRetakeLoginCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parentCallback.activity, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", parentCallback.accountName);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        parentCallback.activity.startActivity(intent);
        parentCallback.activity.finish();
    }

}
