/*
 * Watches the home screen's tab bar so that tapping the tab already selected refreshes that tab's
 * fragment. The fragments are read from the activity at tap time.
 */
package com.soldanix.cattleman;

import android.support.design.widget.TabLayout;

class HomeTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final CattleManHomeActivity activity;

    HomeTabSelectedListener(CattleManHomeActivity cattleManHomeActivity) {
        activity = cattleManHomeActivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Only onTabReselected acts. Position 0 reloads opinions and 1 refreshes questions; each fragment may still
     * be null.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // The position and the fragment are both checked, so a reselect before the fragment exists
        // is ignored.
        if (activity.opinionFragment != null && tab.getPosition() == 0) {
            activity.opinionFragment.reload();
        }
        // Positions other than 0 and 1 fail both tests and do nothing.
        if (activity.askSharesFragment != null && tab.getPosition() == 1) {
            activity.askSharesFragment.refresh();
        }
    }
}
