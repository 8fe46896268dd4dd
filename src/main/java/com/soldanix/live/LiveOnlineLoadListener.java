/*
 * Load-more handler that posts a LiveOnlineLoadRunnable on the given Handler with no delay. The
 * older-messages fetch therefore runs later from that handler's queue, not inside the refresh
 * layout's callback.
 */
package com.soldanix.live;

import android.os.Handler;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class LiveOnlineLoadListener implements OnLoadMoreListener {
    final LiveOnlineFragment fragment;
    final Handler handler;

    LiveOnlineLoadListener(LiveOnlineFragment liveOnlineFragment, Handler handler) {
        this.fragment = liveOnlineFragment;
        this.handler = handler;
    }

    // Called when the list asks for more items.
    public void onLoadMore(RefreshLayout refreshlayout) {
        this.handler.postDelayed(new LiveOnlineLoadRunnable(this), 0);
    }
}
