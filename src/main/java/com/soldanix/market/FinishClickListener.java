package com.soldanix.market;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	
	final QMH_MainActivity f;
	
	FinishClickListener(QMH_MainActivity f_) {
		this.f = f_;
	}
	
	/**
	 * Closes the main activity from its back or close control.
	 */
	public void onClick(View view) {
		f.finish();
	}
	
}
