/*
 * Row switch listener for the push settings list that sends the whole set of settings on every
 * toggle, not just the changed one.
 */
package com.soldanix.push;

import android.widget.CompoundButton;

import java.util.HashMap;
import java.util.Map;

class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final PushSettingActivity.SettingAdapter holder;
    final int position;

    PushSwitchListener(PushSettingActivity.SettingAdapter holder, int position) {

        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Map<String, String> map = new HashMap<String, String>();
        // Each settingItems entry adds its key from index 0 and its current value from index 2; a
        // duplicate key keeps the last value.
        for (String[] item : holder.activity.settingItems) {
            map.put(item[0], item[2]);
        }
        // The toggled row's key is then overwritten with "1" or "0" from the new checked state.
        map.put(holder.activity.settingItems.get(position)[0], isChecked ? "1" : "0");
        holder.activity.submitSettings(map);
    }
}
