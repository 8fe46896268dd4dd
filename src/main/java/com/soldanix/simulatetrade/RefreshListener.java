package com.soldanix.simulatetrade;

/**
 * 刷新
 */
class RefreshListener implements com.scwang.smartrefresh.layout.f.b_2 {

	final MasterHandCenterFragment fragment;

	RefreshListener(MasterHandCenterFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Every pull triggers refreshCurrentPage; the refreshLayout argument is unused.
	 */
	@Override
	public void a(com.scwang.smartrefresh.layout.a.h refreshLayout) {
		fragment.refreshCurrentPage();
	}

}
