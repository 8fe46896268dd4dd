package com.soldanix.other;

import android.content.Intent;
import android.view.View;

/**
 * Opens the phone recovery screen from the account's recovery choices.
 */
class PhoneClickListener implements View.OnClickListener {
    final PwdRetakeDoActivity activity;

    PhoneClickListener(PwdRetakeDoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PwdRetakePhoneActivity.class));
    }
}
