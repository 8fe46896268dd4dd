/*
 * Opens BonusActivity for the user shown in MncgActivity, passing that user's uid under "uid".
 * FLAG_ACTIVITY_CLEAR_TOP closes anything above an existing BonusActivity in the task.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.personalcenter.BonusActivity;

class MncgBonusClickListener implements View.OnClickListener {
    final MncgActivity activity;

    MncgBonusClickListener(MncgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, BonusActivity.class);
        intent.putExtra("uid", activity.userInfo.uid);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
