/*
 * Stores "kdj" as the fragment's indexType and then calls applyIndicator; the field is set first
 * on each click.
 */
package com.soldanix.market;

import android.view.View;

class KdjClickListener implements View.OnClickListener {
	
	final QM_HistoryFragment fragment;
	
	KdjClickListener(QM_HistoryFragment fragment) {
		this.fragment = fragment;
	}
	
	public void onClick(View view) {
		fragment.indexType = "kdj";
		fragment.applyIndicator();
	}
	
}
