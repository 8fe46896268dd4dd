/*
 * Pull-to-refresh reloads the whole task list. Load-more is ignored, since all tasks arrive in one
 * reply.
 */
package com.soldanix.personalcenter;

import com.soldanix.widget.XListView;

class IntegralTaskRefreshListener implements XListView.IXListViewListener {
    final IntegralTaskActivity activity;

    IntegralTaskRefreshListener(IntegralTaskActivity integralTaskActivity) {
        this.activity = integralTaskActivity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadTasks();
    }

    @Override
    public void onLoadMore() {
    }
}
