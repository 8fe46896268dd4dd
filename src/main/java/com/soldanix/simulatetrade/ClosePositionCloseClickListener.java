/*
 * Click listener that finishes its ClosePositionActivity, behaving the same as
 * ClosePositionBackClickListener.
 */
package com.soldanix.simulatetrade;

import android.view.View;

class ClosePositionCloseClickListener implements
		android.view.View.OnClickListener {

	final ClosePositionActivity activity;

	ClosePositionCloseClickListener(ClosePositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
