/*
 * Connects LiveFollowFragment's list gestures to the fragment: pull-to-refresh calls loadData, and
 * load-more calls requestPage.
 */
package com.soldanix.live;

import com.soldanix.widget.XListView;

class LiveFollowFragmentRefreshListener implements XListView.IXListViewListener {
	final LiveFollowFragment fragment;

	LiveFollowFragmentRefreshListener(LiveFollowFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		 fragment.loadData();
	}

	@Override
	public void onLoadMore() {
		fragment.requestPage();
	}
}
