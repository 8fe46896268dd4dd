/*
 * On each page selection in the live room's pager, updates the input bar for that tab. It hides
 * the soft keyboard unless the selected page is index 1, where the keyboard may stay open.
 */
package com.soldanix.live;

import android.support.v4.view.ViewPager;

class RoomTabPageChangeListener implements ViewPager.OnPageChangeListener {
  final LiveRoomTabActivity activity;

  RoomTabPageChangeListener(LiveRoomTabActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    activity.updateInputBarForTab(position);
    if (position != 1) {
      activity.hideKeyboard();
    }
  }
}
