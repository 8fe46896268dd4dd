/*
 * Click listener that finishes the ClosePositionActivity it was built with, closing that screen
 * from whatever view it is set on.
 */
package com.soldanix.simulatetrade;

import android.view.View;

class ClosePositionBackClickListener implements
		android.view.View.OnClickListener {

	final ClosePositionActivity activity;

	ClosePositionBackClickListener(ClosePositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
