/*
 * Pages CattleManTeacherOpinionFragment by cursor. Refresh sets lastId to "0". Load-more sets
 * lastId to the first field of the last loaded item, or to "0" when items is null or empty. Both
 * then call loadData.
 */
package com.soldanix.cattleman;

import com.soldanix.widget.XListView;

class TeacherOpinionRefreshListener implements XListView.IXListViewListener {
    final CattleManTeacherOpinionFragment fragment;

    TeacherOpinionRefreshListener(CattleManTeacherOpinionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.lastId = "0";
        fragment.loadData();

    }

    @Override
    public void onLoadMore() {
        if (fragment.items != null && fragment.items.size() > 0) {
            fragment.lastId = fragment.items.getLast()[0] + "";
        } else {
            fragment.lastId = "0";
        }
        fragment.loadData();
    }
}
