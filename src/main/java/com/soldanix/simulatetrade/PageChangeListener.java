/*
 * Keeps load-more on the fragment's refresh layout in step with the selected pager page. The first
 * page always disables it; every other page defers to the fragment's updateRefreshEnabled().
 */
package com.soldanix.simulatetrade;

import android.support.v4.view.ViewPager;

/**
 * 页面切换
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

	final MasterHandCenterFragment fragment;

	PageChangeListener(MasterHandCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (position == 0) {
			fragment.refreshLayout.setEnableLoadMore(false);
		} else {
			fragment.updateRefreshEnabled();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
