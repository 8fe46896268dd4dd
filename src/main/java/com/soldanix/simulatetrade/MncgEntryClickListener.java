/*
 * Starts MncgActivity the same way MncgClickListener does, carrying the shown user under "user"
 * and setting no launch flags.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

class MncgEntryClickListener implements View.OnClickListener {

    final UserHomeActivityBak activity;

    MncgEntryClickListener(UserHomeActivityBak activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MncgActivity.class);
        intent.putExtra("user", activity.user);
        activity.startActivity(intent);
    }
}
