/*
 * Opens EditGuandianActivity from the tab activity with request code 100, so the result comes back
 * through the activity's onActivityResult.
 */
package com.soldanix.live.livebg;

import android.content.Intent;
import android.view.View;

class EditClickListener implements View.OnClickListener {
	final LiveBgTabActivity activity;

	EditClickListener(LiveBgTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivityForResult(new Intent(activity,
				EditGuandianActivity.class), 100);
	}
}
