/*
 * Click handler that passes adjust type 2 to the main activity's updateAdjustType on every click.
 */
package com.soldanix.market;

import android.view.View;

class BackAdjustClickListener implements View.OnClickListener {
	
	final QMH_MainActivity activity;
	
	BackAdjustClickListener(QMH_MainActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View view) {
		activity.updateAdjustType(2);
	}
	
}
