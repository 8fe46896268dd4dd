/*
 * Slides an indicator view beneath the ad pager while pages scroll, setting its left margin and
 * width from the fragment's cursorWidth.
 */
package com.soldanix.tzgd;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

/**
 * ViewPager页面滑动偏移量监听器
 */
class FragmentPageChangeListener implements ViewPager.OnPageChangeListener {
    final TzgdFragment fragment;

    FragmentPageChangeListener(TzgdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) fragment.cursorView.getLayoutParams();
        // Dividing the pixel offset by page width plus page margin gives the scroll fraction. With
        // cursorWidth 100, position 1, a 360 px offset and a 720 px page with no margin,
        // leftMargin is 100 + 0.5 × 100 = 150.
        ll.leftMargin = (int) (fragment.cursorWidth * position + ((float) positionOffsetPixels / (fragment.adPager.getWidth() +
                fragment.adPager.getPageMargin())) * fragment.cursorWidth);
        ll.width = (int) fragment.cursorWidth;
        fragment.cursorView.setLayoutParams(ll);
    }

    @Override
    public void onPageSelected(int position) {

    }
}
