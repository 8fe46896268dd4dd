/*
 * Deletes the selected entries in whichever collection fragment the activity currently reports
 * through getCurrentFragment.
 */
package com.soldanix.personalcenter;

import android.view.View;

class CollectManageClickListener implements View.OnClickListener {
	final CollectListActivity activity;
	CollectManageClickListener(CollectListActivity activity1) {
		activity = activity1;
	}

	@Override
	public void onClick(View arg0) {
		activity.getCurrentFragment().deleteSelected();
	}
}
