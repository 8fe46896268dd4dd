/*
 * Pull-to-refresh handler that posts a LiveContentRefreshRunnable to the fragment's textHelper,
 * which carries out the reset and the reload.
 */
package com.soldanix.live;

class LiveContentRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    
    final LiveContentFragment fragment;
    
    LiveContentRefreshListener(LiveContentFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        fragment.textHelper.execute(new LiveContentRefreshRunnable(this));
    }
}
