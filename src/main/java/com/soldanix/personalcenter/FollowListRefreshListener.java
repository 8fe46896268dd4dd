/*
 * Drives follow-list paging. Refresh resets page to 1 before loading, and load-more loads whatever
 * page the load callback last advanced to.
 */
package com.soldanix.personalcenter;

import com.soldanix.widget.XListView;

class FollowListRefreshListener implements XListView.IXListViewListener {
    final FollowListActivity activity;

    FollowListRefreshListener(FollowListActivity followListActivity) {
        this.activity = followListActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.page = 1;
        this.activity.loadFollows();
    }

    @Override
    public void onLoadMore() {
        this.activity.loadFollows();
    }
}
