/*
 * Opens LiveBgChangYongGDActivity from the tab activity with request code 200, so its outcome
 * returns to the activity's onActivityResult.
 */
package com.soldanix.live.livebg;

import android.content.Intent;
import android.view.View;

class ChangYongGDClickListener implements View.OnClickListener {
	final LiveBgTabActivity activity;

	ChangYongGDClickListener(LiveBgTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivityForResult(new Intent(activity,
				LiveBgChangYongGDActivity.class), 200);
	}
}
