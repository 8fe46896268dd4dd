/*
 * Click handler that passes adjust type 0 to the main activity's updateAdjustType on every click.
 */
package com.soldanix.market;

import android.view.View;

class NoAdjustClickListener implements View.OnClickListener {
	
	final QMH_MainActivity activity;
	
	NoAdjustClickListener(QMH_MainActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View view) {
		activity.updateAdjustType(0);
	}
	
}
