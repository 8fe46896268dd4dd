/*
 * Keeps the signature at 20 characters or fewer: each change updates the remaining-count label,
 * and afterTextChanged cuts longer text back.
 */
package com.soldanix.personalcenter;

import android.text.Editable;
import android.text.TextWatcher;

class SignatureTextWatcher implements TextWatcher {
	final ChangeQianmingActivity activity;
	SignatureTextWatcher(ChangeQianmingActivity activity) {
		this.activity = activity;
		textLength = 0;
	}

	int textLength;
	CharSequence text;

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		textLength = arg0.length();
		text = arg0;
		activity.countView.setText("" + (20 - textLength));
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		// Example: pasting to 23 characters shows -3, then the cut to 20 calls onTextChanged
		// again, which shows 0, and the cursor moves to the end.
		if (textLength > 20) {
			text = text.subSequence(0, 20);
			activity.signEdit.setText(text.toString());
			activity.signEdit.setSelection(20);
		}
	}
}
