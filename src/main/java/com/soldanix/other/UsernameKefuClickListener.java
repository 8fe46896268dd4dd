package com.soldanix.other;

import android.content.Intent;
import android.view.View;

/**
 * Opens the customer-service recovery screen in place of this one.
 */
class UsernameKefuClickListener implements View.OnClickListener {
    final PwdRetakeUsernameActivity activity;

    UsernameKefuClickListener(PwdRetakeUsernameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PwdRetakeKefuActivity.class));
        activity.finish();
    }
}
