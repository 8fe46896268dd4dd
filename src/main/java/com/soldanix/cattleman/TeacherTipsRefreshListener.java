/*
 * Pages CattleManTeacherTipsFragment by cursor. Refresh sets pageIndex to "0". Load-more sets
 * pageIndex to the first field of the last row in tipRows, or to "0" when tipRows is null or
 * empty. Both then call requestTips.
 */
package com.soldanix.cattleman;

import com.soldanix.widget.XListView;

class TeacherTipsRefreshListener implements XListView.IXListViewListener {
    final CattleManTeacherTipsFragment fragment;

    TeacherTipsRefreshListener(CattleManTeacherTipsFragment fragment) {
        this.fragment = fragment;
    }



    @Override
    public void onRefresh() {
        fragment.pageIndex = "0";
        fragment.requestTips();
    }

    @Override
    public void onLoadMore() {
        if (fragment.tipRows != null && fragment.tipRows.size() > 0) {
            fragment.pageIndex = fragment.tipRows.getLast()[0] + "";
        } else {
            fragment.pageIndex = "0";
        }
        fragment.requestTips();
    }
}
