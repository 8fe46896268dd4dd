/*
 * Saves the switch state as the "theme" setting, then restarts the settings screen so the stored
 * theme is applied.
 */
package com.soldanix.other;

import android.content.Intent;
import android.widget.CompoundButton;

import com.soldanix.simulatetrade.utils.PrefUtils;

class ThemeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    ThemeSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        boolean enabled = isChecked;
        PrefUtils.putSetData("theme", (Object) Boolean.valueOf(enabled));
        // Restart the screen so the new theme takes effect
        activity.finish();
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
        // Passing 0 for both animations makes the restart happen without a visible transition.
        activity.overridePendingTransition(0, 0);
    }
}
