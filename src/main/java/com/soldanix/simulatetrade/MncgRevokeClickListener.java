/*
 * Opens RevokeActivity from MncgActivity, setting no extras and, unlike MncgTraderClickListener,
 * no FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

class MncgRevokeClickListener implements View.OnClickListener {
    final MncgActivity activity;

    MncgRevokeClickListener(MncgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RevokeActivity.class);
        activity.startActivity(intent);
    }
}
