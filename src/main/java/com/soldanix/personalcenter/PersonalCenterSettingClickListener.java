/*
 * Opens SettingActivity from the personal center; it sets no intent flags, so how the screen is
 * stacked depends only on the activity's declared launch mode.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;

import com.soldanix.other.SettingActivity;

class PersonalCenterSettingClickListener implements View.OnClickListener {
    final PersonalCenterActivity activity;

    PersonalCenterSettingClickListener(PersonalCenterActivity personalCenterActivity) {
        this.activity = personalCenterActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, SettingActivity.class));
    }
}
