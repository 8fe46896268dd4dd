/*
 * Updates EditActivity's remaining-character label on each text change. It reads maxLength fresh
 * each time, so a changed limit shows on the next keystroke.
 */
package com.soldanix.bbs;

import android.text.Editable;
import android.text.TextWatcher;

class EditWordCountWatcher implements TextWatcher {

	final EditActivity activity;

	EditWordCountWatcher(EditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Example: maxLength 200 with 35 characters gives "165".
		activity.wordCount.setText("" + (activity.maxLength - s.length()));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
				      int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
