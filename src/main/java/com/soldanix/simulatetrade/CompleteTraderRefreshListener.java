/*
 * Pull-to-refresh sets the fragment's page back to 1 and reloads, while load-more calls loadData
 * with the page left unchanged here.
 */
package com.soldanix.simulatetrade;

import com.soldanix.widget.XListView;

class CompleteTraderRefreshListener implements XListView.IXListViewListener {
    final CompleteTraderFragment fragment;

    CompleteTraderRefreshListener(CompleteTraderFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.loadData();
    }

    @Override
    public void onLoadMore() {
        fragment.loadData();
    }
}
