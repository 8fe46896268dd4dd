/*
 * Sends a Umeng analytics event, using the activity's mContext, each time a page is selected in
 * the room-list pager. Scroll state and offset callbacks do nothing.
 */
package com.soldanix.live;

import android.support.v4.view.ViewPager;

class RoomListPageChangeListener implements ViewPager.OnPageChangeListener {
  final LiveRoomListTabActivity activity;

  RoomListPageChangeListener(LiveRoomListTabActivity activity) {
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
    // Pages 0 to 3 each map to their own event id; any other position sends no event.
    switch (position) {
      case 0:
        com.umeng.analytics.MobclickAgent.onEvent(activity.mContext, "sy_zbsy_bangdan");
        break;
      case 1:
        com.umeng.analytics.MobclickAgent.onEvent(activity.mContext, "zbsy_bangdan");
        break;
      case 2:
        com.umeng.analytics.MobclickAgent.onEvent(activity.mContext, "zbsy_renqi");
        break;
      case 3:
        com.umeng.analytics.MobclickAgent.onEvent(activity.mContext, "zbsy_guanzhu");
        break;
    }
  }
}
