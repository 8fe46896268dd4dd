package com.soldanix.realTrade;

/**
 * Closes the progress dialog and shows the new rows.
 */
final class DayEntrustRefreshTask implements Runnable {
	private final RT_DayEntrustActivity mActivity;

	DayEntrustRefreshTask(RT_DayEntrustActivity activity) {
		mActivity = activity;
	}

	@Override
	public void run() {
		if (mActivity.progressDialog != null) mActivity.progressDialog.cancel();
		mActivity.adapter.notifyDataSetChanged();
		mActivity.listView.stopRefresh();
	}
}
