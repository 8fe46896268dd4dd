/*
 * Drives paging for HuodongPostFragment by setting lastId before each loadActivities call. A
 * refresh asks from 0, and load-more asks from the first field of the last post held.
 */
package com.soldanix.bbs;

import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

class HuodongRefreshListener implements XListView.IXListViewListener {
    final HuodongPostFragment fragment;

    HuodongRefreshListener(HuodongPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.lastId = 0;
        fragment.loadActivities();
    }

    @Override
    public void onLoadMore() {
        // With no posts yet, load-more falls back to 0, which HuodongLoadCallback treats as a
        // first page and clears the list.
        if (fragment.postList.size() == 0) {
            fragment.lastId = 0;
        } else {
            fragment.lastId = ToolUtils.parseInt(fragment.postList.getLast()[0]);
        }
        fragment.loadActivities();
    }
}
