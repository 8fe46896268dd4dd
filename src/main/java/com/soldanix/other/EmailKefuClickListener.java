package com.soldanix.other;

import android.content.Intent;
import android.view.View;

/**
 * Opens the customer-service recovery screen in place of this one.
 */
class EmailKefuClickListener implements View.OnClickListener {
    final PwdRetakeEmailActivity activity;

    EmailKefuClickListener(PwdRetakeEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PwdRetakeKefuActivity.class));
        activity.finish();
    }
}
