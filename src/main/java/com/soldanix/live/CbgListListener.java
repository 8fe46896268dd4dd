/*
 * Drives CBGActivity's list paging: both refresh and load-more call dataLoader.queryPage with
 * cbgId and the activity's page.
 */
package com.soldanix.live;

import com.soldanix.widget.XListView;

class CbgListListener implements XListView.IXListViewListener {
    final CBGActivity activity;
    CbgListListener(CBGActivity activity){this.activity=activity;}
    @Override
    public void onRefresh() {
        // page is reset before the query, so a refresh always asks for the first page.
        activity.page = 1;
        activity.dataLoader.queryPage(activity.cbgId, 1, activity.page);
    }
    @Override
    public void onLoadMore() {
        activity.dataLoader.queryPage(activity.cbgId, 1, activity.page);
    }
}
