/*
 * Runnable for the cancel screen that closes its progress dialog, redraws the order adapter and
 * ends the pull-to-refresh state after a reload.
 */
package com.soldanix.realTrade;

/**
 * Shows the reloaded orders.
 */
final class RefreshTask implements Runnable {
	private final RT_RevokeActivity mActivity;

	RefreshTask(RT_RevokeActivity activity) {
		mActivity = activity;
	}

	@Override
	public void run() {
		if (mActivity.progressDialog != null) mActivity.progressDialog.cancel();
		mActivity.adapter.notifyDataSetChanged();
		mActivity.listView.stopRefresh();
	}
}
