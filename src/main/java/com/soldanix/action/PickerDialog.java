package com.soldanix.action;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/** Date picker that writes the picked date as yyyy-MM-dd into a text view (starting from its date). */
public class PickerDialog {

	public void show(Context context, final TextView target) {
		Calendar c = Calendar.getInstance();
		String current = target.getText() == null ? "" : target.getText().toString();
		String[] ymd = current.split("-");
		try {
			if (ymd.length == 3) {
				c.set(Integer.parseInt(ymd[0].trim()), Integer.parseInt(ymd[1].trim()) - 1, Integer.parseInt(ymd[2].trim()));
			}
		} catch (NumberFormatException e) {
			// not a date yet: start from today
		}
		new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				target.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
	}
}
