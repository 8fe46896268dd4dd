/*
 * Pull-to-refresh listener of the cancel screen. A refresh calls requestEntrustList again; load
 * more is empty and does nothing.
 */
package com.soldanix.realTrade;

import com.soldanix.widget.XListView;

/**
 * Pull to refresh reloads the orders.
 */
final class RevokeRefreshListener implements XListView.XListViewListener {
	private final RT_RevokeActivity mActivity;

	RevokeRefreshListener(RT_RevokeActivity activity) {
		mActivity = activity;
	}

	@Override
	public void onRefresh() {
		mActivity.requestEntrustList();
	}

	@Override
	public void onLoadMore() {
	}
}
