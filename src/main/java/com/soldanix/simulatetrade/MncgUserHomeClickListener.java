/*
 * Opens UserHomeActivity for the user shown in MncgActivity, passing the whole userInfo object as
 * the "user" extra. AskSharesUserClickListener, by contrast, passes a UserInfo2 holding only a
 * uid.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.view.View;

class MncgUserHomeClickListener implements View.OnClickListener {
    final MncgActivity activity;

    MncgUserHomeClickListener(MncgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UserHomeActivity.class);
        intent.putExtra("user", activity.userInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
