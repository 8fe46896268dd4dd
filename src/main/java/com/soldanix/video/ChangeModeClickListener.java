/*
 * Click handler that switches the owning course details screen to its details tab on every click.
 */
package com.soldanix.video;

import android.view.View;

class ChangeModeClickListener implements View.OnClickListener {
	final CourseDetailsActivity activity;

	ChangeModeClickListener(CourseDetailsActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onClick(View v) {
		activity.switchTab(CourseDetailsActivity.TAB_DETAILS);
	}
}
