/*
 * Pull-to-refresh resets nextPage to "0" before loading, so the list starts over. Load-more calls
 * loadData with whatever nextPage the fragment currently holds.
 */
package com.soldanix.cattleman;

import com.soldanix.widget.XListView;

class AskSharesRefreshListener implements XListView.IXListViewListener {

    final CattleManAskSharesListFragment fragment;


    AskSharesRefreshListener(CattleManAskSharesListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onRefresh() {
        fragment.nextPage = "0";
        fragment.loadData();
    }


    @Override
    public void onLoadMore() {
        fragment.loadData();
    }
}
