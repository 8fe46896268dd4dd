/*
 * On each page selection, hides the bottom action bar and turns edit mode off in the fragment the
 * activity reports as current; the scroll callbacks ignore their events.
 */
package com.soldanix.personalcenter;

import android.support.v4.view.ViewPager;
import android.view.View;

class CollectPageChangeListener implements ViewPager.OnPageChangeListener {
	final CollectListActivity activity;
	CollectPageChangeListener(CollectListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		activity.bottomLayout.setVisibility(View.GONE);
		activity.getCurrentFragment().setEditMode(false);
	}
}
