/*
 * Leaves the phone-based password reset for PwdRetakeKefuActivity. The phone screen is finished
 * right after the start call, so back navigation does not return to it.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

class PwdRetakeKefuClickListener implements View.OnClickListener {

    final PwdRetakePhoneActivity activity;

    PwdRetakeKefuClickListener(PwdRetakePhoneActivity pwdRetakePhoneActivity) {
        activity = pwdRetakePhoneActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PwdRetakeKefuActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
