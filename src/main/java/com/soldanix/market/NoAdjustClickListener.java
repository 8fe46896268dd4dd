package com.soldanix.market;

import android.view.View;

class NoAdjustClickListener implements View.OnClickListener {
	
	final QMH_MainActivity f;
	
	NoAdjustClickListener(QMH_MainActivity f_) {
		this.f = f_;
	}
	
	/**
	 * Applies adjust type 0; the sibling listeners pass 1 and 2.
	 */
	public void onClick(View view) {
		f.updateAdjustType(0);
	}
	
}
