/*
 * Highlights the selected tab and warns when a tab at position 3 or higher is chosen for a
 * special-board entry.
 */
package com.soldanix.market;

import android.widget.Toast;

import com.cf8.market.data.MarketConfigCache;
import com.soldanix.action.FragmentTabSwitcher;
import com.soldanix.simulatetrade.R;

class MainTabSelectListener implements FragmentTabSwitcher.TabSelectListener {
    MainTabSelectListener(QM_MainActivity activity) {
        this.activity = activity;
    }

    public void onTabSelected(int position) {
        int index = 0;
        // The loop runs over fragments.size(), so tabViews needs at least that many elements. The
        // selected tab gets R.color.tab_color and every other tab opaque black.
        while (index < activity.fragments.size()) {
            if (position == index)
                activity.tabViews[index].setBackgroundColor(activity.getResources().getColor(R.color.tab_color));
            else
                activity.tabViews[index].setBackgroundColor(0xFF000000);
            index++;
        }
        // Only a toast is shown here; the tab still stays selected.
        if (position >= 3 && MarketConfigCache.getInstance().isSpecialBoard()) {
            Toast.makeText(activity, "本功能仅限个股", 0).show();
        }
    }

    final QM_MainActivity activity;
}
