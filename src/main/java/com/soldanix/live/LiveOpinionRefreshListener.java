package com.soldanix.live;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.f.d_2;

class LiveOpinionRefreshListener implements d_2 {
    final LiveOpinionFragment fragment;

    LiveOpinionRefreshListener(LiveOpinionFragment liveOpinionFragment) {
        this.fragment = liveOpinionFragment;
    }

    // Called when the list is pulled to refresh.
    public void a_(h refreshlayout) {
        // Posting defers the work until this callback has returned.
        this.fragment.clock.post(new LiveOpinionRefreshRunnable(this));
    }
}
