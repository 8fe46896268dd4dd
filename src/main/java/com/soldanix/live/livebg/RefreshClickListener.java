/*
 * Each click calls publish on the activity directly, with none of the selection check that
 * SubmitClickListener makes.
 */
package com.soldanix.live.livebg;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final LiveBgChangYongGDActivity activity;

	RefreshClickListener(LiveBgChangYongGDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.publish();
	}
}
