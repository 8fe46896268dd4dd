/*
 * Lays COUNT square TextView boxes in a row and stacks a transparent, cursorless number EditText
 * over them, so taps and typing go to the hidden field. Each text change copies character i of the
 * field into box i. It then calls the listener: deleteContent when the text got shorter,
 * inputComplete otherwise. The field's length filter caps the input at COUNT characters.
 */
package com.soldanix.widget.VerificationCodeView;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Entry of a COUNT-digit code shown one digit per box: typing fills the boxes and, each time a box
 * is filled or the last box is filled, tells inputComplete(); deleting tells deleteContent().
 */
public class VerificationCodeView extends FrameLayout {

	public interface InputCompleteListener {
		void inputComplete();

		void deleteContent();
	}

	/**
	 * Sets both the number of boxes and the input length limit.
	 */
	private static final int COUNT = 6;

	private final EditText input;
	private final TextView[] boxes = new TextView[COUNT];
	private InputCompleteListener listener;

	public VerificationCodeView(Context context) {
		this(context, null);
	}

	public VerificationCodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		// Box side of 40dp, which is 80 px at density 2. The input gets the same height so it
		// covers the row.
		int size = (int) (40 * context.getResources().getDisplayMetrics().density);
		for (int i = 0; i < COUNT; i++) {
			boxes[i] = new TextView(context);
			boxes[i].setGravity(Gravity.CENTER);
			row.addView(boxes[i], new LinearLayout.LayoutParams(size, size));
		}
		addView(row);
		input = new EditText(context);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(COUNT) });
		input.setCursorVisible(false);
		input.setBackgroundDrawable(null);
		// Colour 0 is fully transparent, so the digits show only through the boxes.
		input.setTextColor(0);
		addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, size));
		input.addTextChangedListener(new TextWatcher() {
			// Length before the change; afterTextChanged compares against it to tell a deletion
			// from an addition.
			private int before;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				before = s.length();
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int b, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				for (int i = 0; i < COUNT; i++) {
					// Boxes past the end are cleared, so deleting a digit empties its box. For
					// example, text "123" fills boxes 0 to 2 and blanks 3 to 5.
					boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
				}
				if (listener == null) {
					return;
				}
				// A replacement that keeps or grows the length counts as input, not as a deletion.
				if (s.length() < before) {
					listener.deleteContent();
				} else {
					listener.inputComplete();
				}
			}
		});
	}

	public void setInputCompleteListener(InputCompleteListener l) {
		listener = l;
	}

	/** The digits typed so far. */
	public String getInputContent() {
		return input.getText().toString();
	}
}
