/*
 * Load-more callback for the center page's refresh layout; every pull-up load calls the fragment's
 * refreshCurrentPage().
 */
package com.soldanix.simulatetrade;

/**
 * 刷新
 */
class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

	final MasterHandCenterFragment fragment;

	RefreshListener(MasterHandCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
		fragment.refreshCurrentPage();
	}

}
