/*
 * Controls points-history paging. Refresh resets page to 1 and reloads, and load-more reloads at
 * the page the load callback already advanced to.
 */
package com.soldanix.personalcenter;

import com.soldanix.widget.XListView;

class IntegralDetailRefreshListener implements XListView.IXListViewListener {
    final IntegralDetailActivity activity;

    IntegralDetailRefreshListener(IntegralDetailActivity integralDetailActivity) {
        this.activity = integralDetailActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.page = 1;
        this.activity.loadDetails();
    }

    @Override
    public void onLoadMore() {
        this.activity.loadDetails();
    }
}
