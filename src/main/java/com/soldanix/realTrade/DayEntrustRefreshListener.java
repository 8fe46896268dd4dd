/*
 * Pull-to-refresh hook of the day-entrust list: a pull calls requestEntrusts again, and a
 * load-more does nothing.
 */
package com.soldanix.realTrade;

import com.soldanix.widget.XListView;

/**
 * Pull to refresh asks the broker again.
 */
final class DayEntrustRefreshListener implements XListView.XListViewListener {
	private final RT_DayEntrustActivity mActivity;

	DayEntrustRefreshListener(RT_DayEntrustActivity activity) {
		mActivity = activity;
	}

	@Override
	public void onRefresh() {
		mActivity.requestEntrusts();
	}

	@Override
	public void onLoadMore() {
	}
}
