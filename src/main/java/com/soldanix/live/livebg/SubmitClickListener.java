/*
 * A selection is required first: selectedIndex -1 means nothing is chosen and only a toast is
 * shown; otherwise the publish dialog opens.
 */
package com.soldanix.live.livebg;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final LiveBgChangYongGDActivity activity;

	SubmitClickListener(LiveBgChangYongGDActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.selectedIndex == -1) {
			activity.showToast("请至少选择一个观点");
		} else {
			activity.showPublishDialog();
		}

	}
}
