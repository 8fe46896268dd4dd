package com.soldanix.other;

import android.content.Intent;
import android.view.View;

/**
 * Opens the customer-service recovery screen from the account's recovery choices.
 */
class KefuClickListener implements View.OnClickListener {
    final PwdRetakeDoActivity activity;

    KefuClickListener(PwdRetakeDoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PwdRetakeKefuActivity.class));
    }
}
