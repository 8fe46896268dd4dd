/*
 * Reacts to app bar state changes on the master center page by fading the toolbar's centre title,
 * follow button and divider line, and by swapping the toolbar background. Both the expanded state
 * and any in-between state hide these views and make the toolbar transparent; only the fully
 * collapsed state shows them over the toolbar colour.
 */
package com.soldanix.simulatetrade;

import android.support.design.widget.AppBarLayout;
import android.view.View;

/**
 * Appbar滚动
 */
class AppBarOffsetListener extends com.jcodecraeer.xrecyclerview.AppBarStateChangeListener {

	final MasterHandCenterFragment fragment;

	AppBarOffsetListener(MasterHandCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStateChanged(AppBarLayout appBarLayout, com.jcodecraeer.xrecyclerview.AppBarStateChangeListener.State state) {
		// Any exception while restyling is printed and swallowed, so a scroll event never
		// propagates it.
		try {
			if (state == com.jcodecraeer.xrecyclerview.AppBarStateChangeListener.State.EXPANDED) {
				fragment.linBarCenter.setAlpha(0f);
				fragment.tvBarCenterFollow.setAlpha(0f);
				fragment.tvBarCenterLine.setAlpha(0f);
				fragment.toolbarCenter.setBackgroundColor(fragment.getResources().getColor(R.color.transparent));
				fragment.tvBarCenterFollow.setVisibility(View.GONE);
			} else if (state == com.jcodecraeer.xrecyclerview.AppBarStateChangeListener.State.COLLAPSED) {
				fragment.linBarCenter.setAlpha(1f);
				fragment.tvBarCenterFollow.setAlpha(1f);
				fragment.tvBarCenterFollow.setVisibility(View.VISIBLE);
				fragment.tvBarCenterLine.setAlpha(1f);
				fragment.toolbarCenter.setBackgroundColor(fragment.getResources().getColor(R.color.col_toolbar_bg));
			} else {
				// An in-between state is handled like the expanded one, so the bar content appears
				// only once the bar is fully collapsed.
				fragment.tvBarCenterFollow.setVisibility(View.GONE);
				fragment.linBarCenter.setAlpha(0f);
				fragment.tvBarCenterFollow.setAlpha(0f);
				fragment.tvBarCenterLine.setAlpha(0f);
				fragment.toolbarCenter.setBackgroundColor(fragment.getResources().getColor(R.color.transparent));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
