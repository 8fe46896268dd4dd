/*
 * Pull-to-refresh handler for the ask-shares list. It sets the fragment's page cursor back to 0
 * before reloading, so questions are fetched from the start.
 */
package com.soldanix.live;

class AskSharesRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    
    final LiveAskSharesFragment fragment;
    
    AskSharesRefreshListener(LiveAskSharesFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        fragment.page = 0;
        fragment.loadQuestions();
    }
}
