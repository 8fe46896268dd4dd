/*
 * Keeps the home screen's bottom bar in step with the pager. On each page selection, the new page
 * index goes to the activity's updateBottomBar. Scroll-state changes are only logged.
 */
package com.soldanix.cattleman;

import android.support.v4.view.ViewPager;

import com.soldanix.simulatetrade.utils.AppLogger;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final CattleManHomeActivity activity;

    HomePageChangeListener(CattleManHomeActivity cattleManHomeActivity) {
        activity = cattleManHomeActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position is the index of the page that was just selected, not the page being left.
        activity.updateBottomBar(position);
        AppLogger.debug("onPageSelectedonPageSelectedonPageSelected");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        AppLogger.debug("onPageScrollStateChangedonPageScrollStateChangedonPageScrollStateChanged");
    }
}
