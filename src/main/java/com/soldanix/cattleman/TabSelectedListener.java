package com.soldanix.cattleman;

import android.support.design.widget.TabLayout;

class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final CattleManTabActivity activity;

    TabSelectedListener(CattleManTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Only onTabReselected acts: when the tab position is 0 or 1, the matching opinion fragment reloads, if it has
        // been created.
        if (activity.opinionFragment != null && tab.getPosition() == 0) {
            activity.opinionFragment.reload();
        }
        if (activity.eliteOpinionFragment != null && tab.getPosition() == 1) {
            activity.eliteOpinionFragment.reload();
        }
    }
}
