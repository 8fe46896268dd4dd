package com.soldanix.market;

import android.view.View;

class TradeTabZeroClickListener implements View.OnClickListener {
	
	final QMH_MainActivity f;
	
	TradeTabZeroClickListener(QMH_MainActivity f_) {
		this.f = f_;
	}
	
	/**
	 * quoteFragment may be null; the tab still switches but no refresh runs.
	 */
	public void onClick(View view) {
		f.quoteTabs.select(0);
		if( f.quoteFragment != null) {
			f.quoteFragment.refresh();
		}
	}
	
}
