/*
 * Drives MyOrderActivity's paging from pull gestures. A refresh resets pageIndex to 1 before
 * calling loadOrders, while load-more calls loadOrders with pageIndex unchanged here.
 */
package com.soldanix.personalcenter;

import com.soldanix.widget.XListView;

class MyOrderRefreshListener implements XListView.IXListViewListener {
    final MyOrderActivity activity;

    MyOrderRefreshListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageIndex = 1;
        activity.loadOrders();
    }

    @Override
    public void onLoadMore() {
        activity.loadOrders();
    }
}
