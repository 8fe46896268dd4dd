package com.soldanix.cattleman;

import android.support.design.widget.TabLayout;

class HomeTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final CattleManHomeActivity activity;

    HomeTabSelectedListener(CattleManHomeActivity cattleManHomeActivity) {
        activity = cattleManHomeActivity;
    }

    @Override
    public void a(TabLayout.Tab tab) {
    }

    @Override
    public void b(TabLayout.Tab tab) {
    }

    /**
     * Only c acts. tab.d() 0 reloads opinions and 1 refreshes questions; each fragment may still
     * be null.
     */
    @Override
    public void c(TabLayout.Tab tab) {
        if (activity.opinionFragment != null && tab.d() == 0) {
            activity.opinionFragment.reload();
        }
        if (activity.askSharesFragment != null && tab.d() == 1) {
            activity.askSharesFragment.refresh();
        }
    }
}
