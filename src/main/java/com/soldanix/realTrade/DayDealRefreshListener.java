/*
 * Pull-to-refresh hook of the day-deal list: a refresh calls requestDeals again, and a load-more
 * is ignored.
 */
package com.soldanix.realTrade;

import com.soldanix.widget.XListView;

/**
 * Pull to refresh asks the broker again.
 */
final class DayDealRefreshListener implements XListView.XListViewListener {
	private final RT_DayDealActivity mActivity;

	DayDealRefreshListener(RT_DayDealActivity activity) {
		mActivity = activity;
	}

	@Override
	public void onRefresh() {
		mActivity.requestDeals();
	}

	@Override
	public void onLoadMore() {
	}
}
