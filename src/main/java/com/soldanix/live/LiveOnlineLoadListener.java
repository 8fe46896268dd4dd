package com.soldanix.live;

import android.os.Handler;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.f.b_2;

class LiveOnlineLoadListener implements b_2 {
    final LiveOnlineFragment fragment;
    final Handler handler;

    LiveOnlineLoadListener(LiveOnlineFragment liveOnlineFragment, Handler handler) {
        this.fragment = liveOnlineFragment;
        this.handler = handler;
    }

    // Called when the list asks for more items.
    public void a(h refreshlayout) {
        // A zero delay still defers the load until this callback has returned.
        this.handler.postDelayed(new LiveOnlineLoadRunnable(this), 0);
    }
}
