/*
 * Page-change listener for MyVideoActivity's ViewPager. All three callbacks are empty, so page
 * swipes trigger no extra work here.
 */
package com.soldanix.video;

import android.support.v4.view.ViewPager;

class MyVideoPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyVideoActivity activity;

    MyVideoPageChangeListener(MyVideoActivity activity) {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
    }
}
