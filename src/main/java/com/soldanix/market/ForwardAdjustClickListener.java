/*
 * Click handler that passes adjust type 1 to the main activity's updateAdjustType on every click.
 */
package com.soldanix.market;

import android.view.View;

class ForwardAdjustClickListener implements View.OnClickListener {
	
	final QMH_MainActivity activity;
	
	ForwardAdjustClickListener(QMH_MainActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View view) {
		activity.updateAdjustType(1);
	}
	
}
