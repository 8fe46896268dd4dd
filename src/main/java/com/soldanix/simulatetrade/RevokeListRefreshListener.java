/*
 * Pull-to-refresh and load-more hooks for the XListView in RevokeActivity.
 */
package com.soldanix.simulatetrade;

import com.soldanix.widget.XListView;

class RevokeListRefreshListener implements XListView.IXListViewListener {
    final RevokeActivity activity;

    RevokeListRefreshListener(RevokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Refresh resets page to 1 before loading. Load more calls loadData with whatever page
        // value is current.
        activity.page = 1;
        activity.loadData();
    }

    @Override
    public void onLoadMore() {
        activity.loadData();
    }
}
