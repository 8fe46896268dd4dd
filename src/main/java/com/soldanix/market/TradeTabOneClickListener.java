package com.soldanix.market;

import android.view.View;

class TradeTabOneClickListener implements View.OnClickListener {
	
	final QMH_MainActivity f;
	
	TradeTabOneClickListener(QMH_MainActivity f_) {
		this.f = f_;
	}
	
	/**
	 * detailFragment may be null; the tab still switches but no refresh runs.
	 */
	public void onClick(View view) {
		f.quoteTabs.select(1);
		if( f.detailFragment != null) {
			f.detailFragment.refresh();
		}
	}
	
}
