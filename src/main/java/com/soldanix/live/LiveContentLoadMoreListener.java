/*
 * Load-more handler that posts a LiveContentLoadMoreRunnable to the fragment's textHelper, so the
 * fragment's loadMore runs through that executor.
 */
package com.soldanix.live;

class LiveContentLoadMoreListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    
    final LiveContentFragment fragment;
    
    LiveContentLoadMoreListener(LiveContentFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        fragment.textHelper.execute(new LiveContentLoadMoreRunnable(this));
    }
}
