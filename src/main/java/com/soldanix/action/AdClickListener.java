/*
 * Handles a tap on a banner page: it records an analytics event tagged by screen, then opens the
 * target of the banner at the pager's current position.
 */
package com.soldanix.action;

import android.view.View;

import com.soldanix.simulatetrade.HomeActivity;

class AdClickListener implements View.OnClickListener {
	final AdBannerView banner;

	AdClickListener(AdBannerView banner) {
		this.banner = banner;
	}

	@Override
	public void onClick(View v) {
		if (banner.activity != null
				&& banner.activity instanceof HomeActivity) {
			com.umeng.analytics.MobclickAgent.onEvent(banner.activity, "sy_guanggao");
		} else {
			com.umeng.analytics.MobclickAgent.onEvent(banner.activity, "bbs_guanggao");
		}
		// After buildPages, items and pageViews have equal lengths, so this modulo picks the
		// banner on screen. Type "3" sends the link as the page title; other types send extra.
		AdBannerView.AdItem item = banner.items[banner.viewPager.getCurrentItem()
				% banner.pageViews.length];
		if (item.type.equals("3")) {
			AdRouter.openTarget(banner.activity,
					item.type, item.target, item.linkUrl);
		} else {
			AdRouter.openTarget(banner.activity,
					item.type, item.target, item.extra);
		}
	}
}
