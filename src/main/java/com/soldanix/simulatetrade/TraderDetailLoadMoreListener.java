/*
 * Connects the trade-detail list's pull callbacks to the activity. Load-more asks
 * CompleteTraderDetailActivity to load the next data, while refresh does nothing.
 */
package com.soldanix.simulatetrade;

import com.soldanix.widget.XListView;

class TraderDetailLoadMoreListener implements XListView.IXListViewListener {

	final CompleteTraderDetailActivity activity;

	TraderDetailLoadMoreListener(CompleteTraderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		activity.loadData();
	}
}
