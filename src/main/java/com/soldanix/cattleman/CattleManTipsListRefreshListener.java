/*
 * Drives paging by lastId. Refresh sets it to "0" to restart, and load-more sets it to the first
 * field of the last loaded row, so the next request continues after that row.
 */
package com.soldanix.cattleman;

import com.soldanix.widget.XListView;

class CattleManTipsListRefreshListener implements XListView.IXListViewListener {

    final CattleManTipsListActivity activity;


    CattleManTipsListRefreshListener(CattleManTipsListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onRefresh() {
        activity.lastId = "0";
        activity.loadData();
    }


    @Override
    public void onLoadMore() {
        if (activity.tipRows != null && activity.tipRows.size() > 0) {
            // A last row whose first field is "345" makes loadData run with lastId "345". A null
            // or empty list falls back to "0", the same as a refresh.
            activity.lastId = "" + ((String[]) activity.tipRows.getLast())[0];
        } else {
            activity.lastId = "0";
        }
        activity.loadData();
    }
}
