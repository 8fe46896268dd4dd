/*
 * Pages WatchCBGActivity's list the same way CbgListListener pages CBGActivity's.
 */
package com.soldanix.live;

import com.soldanix.widget.XListView;

class WatchCbgListListener implements XListView.IXListViewListener {
    final WatchCBGActivity activity;
    WatchCbgListListener(WatchCBGActivity activity){this.activity=activity;}
    @Override
    public void onRefresh() {
        // Refresh resets page to 1 before querying; load-more queries cbgId with whatever page the
        // activity holds.
        activity.page = 1;
        activity.dataLoader.queryPage(activity.cbgId, 1, activity.page);
    }
    @Override
    public void onLoadMore() {
        activity.dataLoader.queryPage(activity.cbgId, 1, activity.page);
    }
}
