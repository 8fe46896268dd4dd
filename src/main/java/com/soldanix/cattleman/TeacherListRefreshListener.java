/*
 * Pull-to-refresh resets pageIndex to 1 and load-more adds one, and each then calls
 * requestTeacherList; after a refresh and two load-mores, pageIndex is 3.
 */
package com.soldanix.cattleman;

import com.soldanix.widget.XListView;

class TeacherListRefreshListener implements XListView.IXListViewListener {
    final CattleManTeacherListFragment fragment;

    TeacherListRefreshListener(CattleManTeacherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.pageIndex = 1;
        fragment.requestTeacherList();

    }

    @Override
    public void onLoadMore() {
        fragment.pageIndex = fragment.pageIndex + 1;
        fragment.requestTeacherList();
    }
}
