package com.soldanix.cattleman;

import android.support.design.widget.TabLayout;

class TabSelectedListener implements TabLayout.c_2 {
    final CattleManTabActivity activity;

    TabSelectedListener(CattleManTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.f tab) {
    }

    @Override
    public void b(TabLayout.f tab) {
    }

    @Override
    public void c(TabLayout.f tab) {
        // Only c acts: when tab.d() is 0 or 1, the matching opinion fragment reloads, if it has
        // been created.
        if (activity.opinionFragment != null && tab.d() == 0) {
            activity.opinionFragment.reload();
        }
        if (activity.eliteOpinionFragment != null && tab.d() == 1) {
            activity.eliteOpinionFragment.reload();
        }
    }
}
