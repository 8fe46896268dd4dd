/*
 * Opens BindPhoneActivity for the logged-in user from the login success dialog.
 */
package com.soldanix.other;

import android.os.Bundle;
import android.view.View;

class LoginActivityBindPhoneClickListener implements View.OnClickListener {
    final LoginActivityLoginCallback callback;
    final int uid;
    LoginActivityBindPhoneClickListener(LoginActivityLoginCallback callback, int uid) {
        this.callback = callback;
        this.uid = uid;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The user id is passed under the key "uid". BindPhoneActivity receives it through the
        // bundle given to launchWithExtras.
        bundle.putInt("uid", uid);
        BindPhoneActivity.launchWithExtras(callback.activity.mContext, bundle);
    }
}
