package com.soldanix.market;

import android.view.View;

class RocClickListener implements View.OnClickListener {
	
	final QM_HistoryFragment f;
	
	RocClickListener(QM_HistoryFragment f_) {
		this.f = f_;
	}
	
	public void onClick(View view) {
		// indexType is set before applyIndicator runs; the key is lowercase.
		f.indexType = "roc";
		f.applyIndicator();
	}
	
}
