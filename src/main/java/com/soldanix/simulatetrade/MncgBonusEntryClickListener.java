/*
 * Performs the same navigation as MncgBonusClickListener. Both start BonusActivity with the
 * current userInfo uid and FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

import com.soldanix.personalcenter.BonusActivity;

class MncgBonusEntryClickListener implements View.OnClickListener {
    final MncgActivity activity;

    MncgBonusEntryClickListener(MncgActivity activity) {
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
