package com.soldanix.live;

/**
 * Refresh work is queued on textHelper as a Runnable rather than run inline.
 */
class LiveContentRefreshListener implements com.scwang.smartrefresh.layout.f.d_2 {
    
    final LiveContentFragment fragment;
    
    LiveContentRefreshListener(LiveContentFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void a_(com.scwang.smartrefresh.layout.a.h refreshLayout) {
        fragment.textHelper.execute(new LiveContentRefreshRunnable(this));
    }
}
