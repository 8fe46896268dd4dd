/*
 * Drives paging for the details list. Pull to refresh resets pageCursor to "0" and reloads.
 * Load-more sets pageCursor to field 0 of the last comment and then calls loadDetail, falling back
 * to "0" when the list is empty or reading that field fails.
 */
package com.soldanix.cattleman;

import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.widget.XListView;

class XListRefreshListener implements XListView.IXListViewListener {

    final CattleManDetailsActivity activity;

    XListRefreshListener(CattleManDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageCursor = "0";
        activity.loadDetail();
    }

    @Override
    public void onLoadMore() {
        //加载更多
        try {
            if (activity.commentList != null && activity.commentList.size() > 0) {
                // Example: if the last comment's field 0 is "987", the cursor becomes "987" for
                // the next load.
                activity.pageCursor = "" + activity.commentList.getLast()[0];
            } else {
                activity.pageCursor = "0";
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            activity.pageCursor = "0";
        }
        activity.loadDetail();
    }
}
