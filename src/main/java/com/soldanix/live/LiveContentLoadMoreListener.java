package com.soldanix.live;

/**
 * Load-more work is queued on textHelper as a Runnable.
 */
class LiveContentLoadMoreListener implements com.scwang.smartrefresh.layout.f.b_2 {
    
    final LiveContentFragment fragment;
    
    LiveContentLoadMoreListener(LiveContentFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void a(com.scwang.smartrefresh.layout.a.h refreshLayout) {
        fragment.textHelper.execute(new LiveContentLoadMoreRunnable(this));
    }
}
