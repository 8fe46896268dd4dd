/*
 * Cancels the fragment's search whenever page index 3 of the stock picker's ViewPager becomes
 * selected. The scroll callbacks are left empty.
 */
package com.soldanix.simulatetrade;

import android.support.v4.view.ViewPager;

class SearchStockPageChangeListener implements ViewPager.OnPageChangeListener {
    final SelectBuyStockActivity activity;
    final SearchStockFragment fragment;

    SearchStockPageChangeListener(SelectBuyStockActivity activity, SearchStockFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int idx) {
        // Every page index other than 3 is ignored, so moving between the other pages keeps the
        // current search.
        switch (idx) {
            case 3:
                fragment.cancelSearch();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
