/*
 * Opens the push notification settings screen from settings on click, with no extras or flags.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

import com.soldanix.push.PushSettingActivity;

class SettingPushClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingPushClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PushSettingActivity.class);
        activity.startActivity(intent);
    }
}
