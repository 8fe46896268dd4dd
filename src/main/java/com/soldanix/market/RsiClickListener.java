package com.soldanix.market;

import android.view.View;

class RsiClickListener implements View.OnClickListener {
	
	final QM_HistoryFragment f;
	
	RsiClickListener(QM_HistoryFragment f_) {
		this.f = f_;
	}
	
	public void onClick(View view) {
		// indexType is set before applyIndicator runs; the key is lowercase.
		f.indexType = "rsi";
		f.applyIndicator();
	}
	
}
