package com.soldanix.realTrade;

import android.view.View;

/**
 * Opens the date picker for the end date.
 */
final class EndDateClickListener implements View.OnClickListener {
	private final RT_HistoryDealActivity mActivity;

	EndDateClickListener(RT_HistoryDealActivity activity) {
		mActivity = activity;
	}

	@Override
	public void onClick(View v) {
		RT_HistoryDealActivity.access$4900(mActivity, 1);
	}
}
