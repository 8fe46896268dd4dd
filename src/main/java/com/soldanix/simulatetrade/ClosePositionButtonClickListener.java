/*
 * Click listener that calls requestReset on the ClosePositionActivity it holds, so tapping its
 * view starts that request.
 */
package com.soldanix.simulatetrade;

import android.view.View;

class ClosePositionButtonClickListener implements
		android.view.View.OnClickListener {

	final ClosePositionActivity activity;

	ClosePositionButtonClickListener(ClosePositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestReset();
	}
}
