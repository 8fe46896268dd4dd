/*
 * When a wheel moves, parses the newly selected item's text as three dash-separated numbers (year,
 * month, day) and passes them to the DateWheelPicker's setDate.
 */
package com.soldanix.action;

import com.soldanix.widget.wheelview.OnWheelChangedListener;
import com.soldanix.widget.wheelview.WheelView;
import com.soldanix.widget.wheelview.adapter.ArrayWheelAdapter;

class WheelChangeListener implements OnWheelChangedListener {
	final DateWheelPicker owner;
	final ArrayWheelAdapter adapter;

	WheelChangeListener(DateWheelPicker picker, ArrayWheelAdapter adapter) {
		this.owner = picker;
		this.adapter = adapter;
	}

	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		String str = adapter.getItemText(newValue).toString();
		// The text needs two dashes with digits before, between and after them, e.g. "40-2-09"
		// gives 40, 2 and 9. Otherwise substring or parseInt throws.
		int year = Integer.parseInt(str.substring(0, str.indexOf("-")));
		int month = Integer.parseInt(str.substring(1 + str.indexOf("-"),
				str.lastIndexOf("-")));
		int day = Integer.parseInt(str.substring(1 + str.lastIndexOf("-"),
				str.length()));
		this.owner.setDate(year, month, day);
	}
}
