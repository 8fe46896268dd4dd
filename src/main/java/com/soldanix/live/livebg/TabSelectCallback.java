/*
 * Forwards each tab index chosen in the switcher to the activity's selectTab, which handles the
 * change.
 */
package com.soldanix.live.livebg;

import com.soldanix.action.FragmentTabSwitcher;

class TabSelectCallback implements FragmentTabSwitcher.TabSelectListener {
    final LiveBgTabActivity activity;

    TabSelectCallback(LiveBgTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int index) {
        activity.selectTab(index);
    }
}
