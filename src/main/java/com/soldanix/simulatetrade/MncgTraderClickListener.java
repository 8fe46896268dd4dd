/*
 * Opens TraderActivity from MncgActivity. FLAG_ACTIVITY_CLEAR_TOP closes any activities stacked
 * above an existing TraderActivity in the task.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

class MncgTraderClickListener implements View.OnClickListener {
    final MncgActivity activity;

    MncgTraderClickListener(MncgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TraderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
