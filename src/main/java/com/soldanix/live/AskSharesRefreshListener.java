package com.soldanix.live;

class AskSharesRefreshListener implements com.scwang.smartrefresh.layout.f.d_2 {
    
    final LiveAskSharesFragment fragment;
    
    AskSharesRefreshListener(LiveAskSharesFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * Pull-to-refresh resets offset to 0, restarting loading from the beginning.
     */
    @Override
    public void a_(com.scwang.smartrefresh.layout.a.h refreshLayout) {
        fragment.offset = 0;
        fragment.loadQuestions();
    }
}
