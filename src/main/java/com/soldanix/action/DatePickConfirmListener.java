/*
 * When the dialog button it is attached to is pressed, writes the date shown on the owning
 * DateWheelPicker's three wheels into a TextView.
 */
package com.soldanix.action;

import android.content.DialogInterface;
import android.widget.TextView;

import com.soldanix.widget.wheelview.adapter.ArrayWheelAdapter;

class DatePickConfirmListener implements
		DialogInterface.OnClickListener {
	final DateWheelPicker owner;
	final TextView resultView;
	final ArrayWheelAdapter yearAdapter;
	final ArrayWheelAdapter monthAdapter;
	final ArrayWheelAdapter dayAdapter;

	DatePickConfirmListener(DateWheelPicker picker, TextView resultView,
			ArrayWheelAdapter yearAdapter,
			ArrayWheelAdapter monthAdapter,
			ArrayWheelAdapter dayAdapter) {
		this.owner = picker;
		this.resultView = resultView;
		this.yearAdapter = yearAdapter;
		this.monthAdapter = monthAdapter;
		this.dayAdapter = dayAdapter;
	}

	public void onClick(DialogInterface dialog, int which) {
		// The text is the year item, a space, then the month and day items joined with no
		// separator. Each item is read from its adapter at that wheel's current index, so adapters
		// and wheels must match.
		this.resultView
				.setText(yearAdapter.getItemText(this.owner.yearWheel.getCurrentItem())
						+ " "
						+ monthAdapter.getItemText(this.owner.monthWheel
								.getCurrentItem())
						+ dayAdapter.getItemText(this.owner.dayWheel
								.getCurrentItem()));
	}
}
