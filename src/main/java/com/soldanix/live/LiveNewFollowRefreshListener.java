/*
 * Both handlers change the fragment's page counter before calling loadData, which then runs with
 * the new value. Refresh resets the counter to 1, and load-more adds one to it.
 */
package com.soldanix.live;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class LiveNewFollowRefreshListener implements XRecyclerView.LoadingListener {
    final LiveNewFollowFragment fragment;

    LiveNewFollowRefreshListener(LiveNewFollowFragment liveNewFollowFragment) {
        this.fragment = liveNewFollowFragment;
    }

    // Reload starting from the first page.
    public void onRefresh() {
        this.fragment.page = 1;
        this.fragment.loadData();
    }

    // Load the next page.
    public void onLoadMore() {
        this.fragment.page++;
        this.fragment.loadData();
    }
}
