/*
 * Connects the XListView gestures to the home activity's paging. Refresh resets pageIndex to 1 and
 * calls actionHelper.refresh before reloading, while load-more increments pageIndex and reloads.
 */
package com.soldanix.simulatetrade;

import com.soldanix.widget.XListView;

/**
 * 首页列表刷新/加载更多监听器。
 */
class HomeListViewListener implements XListView.IXListViewListener {
    final HomeActivity activity;

    HomeListViewListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageIndex = 1;
        activity.actionHelper.refresh();
        activity.loadHomeData();
    }

    @Override
    public void onLoadMore() {
        activity.pageIndex++;
        activity.loadHomeData();
    }
}
