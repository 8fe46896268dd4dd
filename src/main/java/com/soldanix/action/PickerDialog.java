package com.soldanix.action;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date-and-time picker for a text view holding "yyyy-MM-dd HH:mm": it starts from the view's time
 * (or now), asks the date, then the time, and writes the result back in the same format.
 */
public class PickerDialog {

	private static final String FORMAT = "yyyy-MM-dd HH:mm";

	public void show(final Context context, final TextView target) {
		final SimpleDateFormat fmt = new SimpleDateFormat(FORMAT, Locale.getDefault());
		final Calendar c = Calendar.getInstance();
		try {
			c.setTime(fmt.parse(target.getText().toString()));
		} catch (ParseException e) {
			// no time in the view yet: start from now
		}
		new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				c.set(year, month, dayOfMonth);
				new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker v, int hourOfDay, int minute) {
						c.set(Calendar.HOUR_OF_DAY, hourOfDay);
						c.set(Calendar.MINUTE, minute);
						target.setText(fmt.format(c.getTime()));
					}
				}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
	}
}
