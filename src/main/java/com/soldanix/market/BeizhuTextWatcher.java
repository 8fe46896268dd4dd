/*
 * Text watcher that shows how many of 300 characters remain, rewriting the activity's counter
 * after each change.
 */
package com.soldanix.market;

import android.text.Editable;
import android.text.TextWatcher;

class BeizhuTextWatcher implements TextWatcher {
	
	final QM_EditBeizhuActivity activity;
	
	 BeizhuTextWatcher(QM_EditBeizhuActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
		// The count is 300 minus the current length, so 305 characters shows -5.
		activity.bzCount.setText(""
				+ (300 - s.length()));
	}
	
	@Override
	public void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
		
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
}
