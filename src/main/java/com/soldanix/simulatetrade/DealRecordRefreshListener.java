/*
 * Pull-to-refresh sets the fragment's pageIndex back to 1 before requesting records, while
 * load-more requests them with pageIndex left unchanged here.
 */
package com.soldanix.simulatetrade;

import com.soldanix.widget.XListView;

class DealRecordRefreshListener implements XListView.IXListViewListener {
    final DealRecordFragment fragment;

    DealRecordRefreshListener(DealRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageIndex = 1;
        fragment.requestRecords();
    }

    @Override
    public void onLoadMore() {
        fragment.requestRecords();
    }
}
