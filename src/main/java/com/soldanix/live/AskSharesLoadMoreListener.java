/*
 * Load-more handler for the ask-shares list. It pages by the first field of the last loaded row,
 * or just ends the load-more indicator when no rows are loaded yet.
 */
package com.soldanix.live;

import com.soldanix.simulatetrade.utils.ToolUtils;

class AskSharesLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    
    final LiveAskSharesFragment fragment;
    
    AskSharesLoadMoreListener(LiveAskSharesFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (fragment.items.size() > 0) {
            // The last row's first field, read by ToolUtils.parseInt, becomes the page cursor; for
            // example, a last row starting "57" sets page 57.
            fragment.page = ToolUtils.parseInt(fragment.items.getLast()[0]);
            fragment.loadQuestions();
        } else {
            fragment.srlLiveAskSharesRefreshLayout.finishLoadMore();
        }
    }
}
