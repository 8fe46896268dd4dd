/*
 * Click handler that finishes the main activity, closing the screen it belongs to.
 */
package com.soldanix.market;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	
	final QMH_MainActivity activity;
	
	FinishClickListener(QMH_MainActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View view) {
		activity.finish();
	}
	
}
