package com.soldanix.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/** A toast shown at the top of the screen; reused with new text and duration. */
public class TopToastView {

	private final Toast toast;

	public TopToastView(Context context, CharSequence text, int duration) {
		toast = Toast.makeText(context.getApplicationContext() == null ? context : context.getApplicationContext(),
				text, duration);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
				(int) (60 * context.getResources().getDisplayMetrics().density));
	}

	public void setText(CharSequence text) {
		toast.setText(text);
	}

	public void setDuration(int duration) {
		toast.setDuration(duration);
	}

	public void show() {
		toast.show();
	}
}
