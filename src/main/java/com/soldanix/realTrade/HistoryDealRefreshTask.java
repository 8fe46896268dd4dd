package com.soldanix.realTrade;

/**
 * Closes the progress dialog and shows the new rows.
 */
final class HistoryDealRefreshTask implements Runnable {
	private final RT_HistoryDealActivity mActivity;

	HistoryDealRefreshTask(RT_HistoryDealActivity activity) {
		mActivity = activity;
	}

	@Override
	public void run() {
		if (mActivity.progressDialog != null) mActivity.progressDialog.cancel();
		mActivity.adapter.notifyDataSetChanged();
		mActivity.listView.stopRefresh();
	}
}
