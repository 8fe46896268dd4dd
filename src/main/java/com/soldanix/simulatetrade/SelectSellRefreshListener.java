/*
 * Pulling the sell list to refresh reloads it through loadSellList. Loading more does nothing.
 */
package com.soldanix.simulatetrade;

import com.soldanix.widget.XListView;

class SelectSellRefreshListener implements XListView.IXListViewListener {
    final SelectSellStockActivity activity;

    SelectSellRefreshListener(SelectSellStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadSellList();
    }

    @Override
    public void onLoadMore() {
    }
}
