/*
 * Pull-to-refresh listener of the history list. A refresh resends the query with the screen's
 * current start and end dates; load more does nothing.
 */
package com.soldanix.realTrade;

import com.soldanix.widget.XListView;

/**
 * Pull to refresh asks the broker again.
 */
final class HistoryDealRefreshListener implements XListView.XListViewListener {
	private final RT_HistoryDealActivity mActivity;

	HistoryDealRefreshListener(RT_HistoryDealActivity activity) {
		mActivity = activity;
	}

	@Override
	public void onRefresh() {
		RT_HistoryDealActivity.access$5000(mActivity, mActivity.startDate, mActivity.endDate);
	}

	@Override
	public void onLoadMore() {
	}
}
