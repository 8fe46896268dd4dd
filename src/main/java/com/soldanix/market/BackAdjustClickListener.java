package com.soldanix.market;

import android.view.View;

class BackAdjustClickListener implements View.OnClickListener {
	
	final QMH_MainActivity f;
	
	BackAdjustClickListener(QMH_MainActivity f_) {
		this.f = f_;
	}
	
	/**
	 * Applies adjust type 2; the sibling listeners pass 0 and 1.
	 */
	public void onClick(View view) {
		f.updateAdjustType(2);
	}
	
}
