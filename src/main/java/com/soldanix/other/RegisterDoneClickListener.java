/*
 * Calls the registration screen's loginWeixin method when the bound view is clicked.
 */
package com.soldanix.other;

import android.view.View;

class RegisterDoneClickListener implements View.OnClickListener {
    final RegisterPhoneActivity activity;

    RegisterDoneClickListener(RegisterPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loginWeixin();
    }
}
