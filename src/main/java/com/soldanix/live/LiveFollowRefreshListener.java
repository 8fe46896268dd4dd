/*
 * Routes LiveFollowActivity's list gestures: pull-to-refresh runs loadData, and load-more runs
 * requestPage.
 */
package com.soldanix.live;

import com.soldanix.widget.XListView;

class LiveFollowRefreshListener implements XListView.IXListViewListener {
	final LiveFollowActivity activity;

	LiveFollowRefreshListener(LiveFollowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.loadData();
	}

	@Override
	public void onLoadMore() {
		activity.requestPage();
	}
}
