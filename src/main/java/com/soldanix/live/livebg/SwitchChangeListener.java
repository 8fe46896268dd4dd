/*
 * Rebuilds every push setting as a map from position 0 to position 2 of each row, replaces the
 * second row's value with "1" or "0" from the switch, and sends the full map; pushSettings needs
 * at least two rows.
 */
package com.soldanix.live.livebg;

import android.widget.CompoundButton;

import java.util.HashMap;
import java.util.Map;

class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
	final LiveBgTabActivity activity;

	SwitchChangeListener(LiveBgTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean paramBoolean) {
		Map<String, String> map = new HashMap<>();
		for (String[] arrayOfString : activity.pushSettings) {
			map.put(arrayOfString[0], arrayOfString[2]);
		}
		map.put(activity.pushSettings.get(1)[0], paramBoolean ? "1" : "0");
		activity.sendRequest(map);
	}
}
