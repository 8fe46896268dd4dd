/*
 * Keeps the indicator dots in step with the pager by passing each selected position to selectDot,
 * which wraps it onto the dot count.
 */
package com.soldanix.action;

import android.support.v4.view.ViewPager;

class AdPageChangeListener implements ViewPager.OnPageChangeListener {
	final AdBannerView banner;

	AdPageChangeListener(AdBannerView banner) {
		this.banner = banner;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		banner.selectDot(position);
	}

}
