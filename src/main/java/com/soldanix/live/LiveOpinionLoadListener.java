package com.soldanix.live;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.f.b_2;

class LiveOpinionLoadListener implements b_2 {
    final LiveOpinionFragment fragment;

    LiveOpinionLoadListener(LiveOpinionFragment liveOpinionFragment) {
        this.fragment = liveOpinionFragment;
    }

    // Called when the list asks for more items.
    public void a(h refreshlayout) {
        // Posted, so loading starts after this callback returns.
        this.fragment.clock.post(new LiveOpinionLoadRunnable(this));
    }
}
