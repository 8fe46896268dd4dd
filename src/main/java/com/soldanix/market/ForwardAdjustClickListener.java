package com.soldanix.market;

import android.view.View;

class ForwardAdjustClickListener implements View.OnClickListener {
	
	final QMH_MainActivity f;
	
	ForwardAdjustClickListener(QMH_MainActivity f_) {
		this.f = f_;
	}
	
	/**
	 * Applies adjust type 1; the sibling listeners pass 0 and 2.
	 */
	public void onClick(View view) {
		f.updateAdjustType(1);
	}
	
}
