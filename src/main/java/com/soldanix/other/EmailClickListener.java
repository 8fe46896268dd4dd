package com.soldanix.other;

import android.content.Intent;
import android.view.View;

/**
 * Opens the mail recovery screen from the account's recovery choices.
 */
class EmailClickListener implements View.OnClickListener {
    final PwdRetakeDoActivity activity;

    EmailClickListener(PwdRetakeDoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PwdRetakeEmailActivity.class));
    }
}
