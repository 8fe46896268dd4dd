package com.soldanix.realTrade;

/**
 * Closes the progress dialog and shows the new rows.
 */
final class DayDealRefreshTask implements Runnable {
	private final RT_DayDealActivity mActivity;

	DayDealRefreshTask(RT_DayDealActivity activity) {
		mActivity = activity;
	}

	@Override
	public void run() {
		if (mActivity.progressDialog != null) mActivity.progressDialog.cancel();
		mActivity.adapter.notifyDataSetChanged();
		mActivity.listView.stopRefresh();
	}
}
