package com.soldanix.market;

import android.text.Editable;
import android.text.TextWatcher;

class BeizhuTextWatcher implements TextWatcher {
	
	final QM_EditBeizhuActivity f;
	
	 BeizhuTextWatcher(QM_EditBeizhuActivity f_){
		this.f = f_;
	}
	
	@Override
	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
		// Shows the characters remaining out of 300. Beyond 300 the count goes negative, e.g. 305
		// → -5.
		f.bzCount.setText(""
				+ (300 - paramCharSequence.length()));
	}
	
	@Override
	public void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
		
	}
	
	@Override
	public void afterTextChanged(Editable paramEditable) {
		
	}
	
}
