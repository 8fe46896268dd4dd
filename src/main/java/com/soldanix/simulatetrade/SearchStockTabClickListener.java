/*
 * Tapping the search tab moves the activity's pager to page index 3 and cancels the fragment's
 * current search.
 */
package com.soldanix.simulatetrade;

import android.view.View;

class SearchStockTabClickListener implements View.OnClickListener {
    final SelectBuyStockActivity activity;
    final SearchStockFragment fragment;

    SearchStockTabClickListener(SelectBuyStockActivity activity, SearchStockFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(3);
        fragment.cancelSearch();
    }
}
