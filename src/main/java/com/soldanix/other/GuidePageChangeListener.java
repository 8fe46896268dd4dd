/*
 * Recolours the guide's start text to match the selected page. Scroll events and scroll-state
 * changes are ignored.
 */
package com.soldanix.other;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // sectionColors must have an entry for every page index, or this throws on the page that
        // lacks one.
        activity.tvStart.setTextColor(activity.sectionColors[position]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
