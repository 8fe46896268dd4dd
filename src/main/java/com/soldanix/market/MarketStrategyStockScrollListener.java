package com.soldanix.market;

import android.view.View;
import android.widget.AbsListView;

/**
 * Shows the sticky copy of the second list header (ll_sticky) once the list has scrolled past the
 * header rows, and hides it again above them.
 */
class MarketStrategyStockScrollListener implements AbsListView.OnScrollListener {

    final MarketStrategyStockActivity activity;

    MarketStrategyStockScrollListener(MarketStrategyStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (activity.stickyLayout != null) {
            activity.stickyLayout.setVisibility(firstVisibleItem >= 2 ? View.VISIBLE : View.GONE);
        }
    }
}
