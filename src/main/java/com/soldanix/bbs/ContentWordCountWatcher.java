/*
 * Keeps the remaining-character label in step with the content field as the user types.
 */
package com.soldanix.bbs;

import android.text.Editable;
import android.text.TextWatcher;

class ContentWordCountWatcher implements TextWatcher {

	final BasePostEditActivity activity;

	ContentWordCountWatcher(BasePostEditActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Uses the untrimmed length, e.g. limit 1000 with 12 characters typed shows 988; onCreate
		// and setMaxLength subtract the trimmed length instead.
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
