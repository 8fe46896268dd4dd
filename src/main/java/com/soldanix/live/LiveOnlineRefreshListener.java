/*
 * Pull-to-refresh handler that posts a LiveOnlineRefreshRunnable on the given Handler with no
 * delay. The fragment's refresh therefore runs later from that queue, not inside the layout
 * callback.
 */
package com.soldanix.live;

import android.os.Handler;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class LiveOnlineRefreshListener implements OnRefreshListener {
    final LiveOnlineFragment fragment;
    final Handler handler;

    LiveOnlineRefreshListener(LiveOnlineFragment liveOnlineFragment, Handler handler) {
        this.fragment = liveOnlineFragment;
        this.handler = handler;
    }

    // Called when the list is pulled to refresh.
    public void onRefresh(RefreshLayout refreshlayout) {
        this.handler.postDelayed(new LiveOnlineRefreshRunnable(this), 0);
    }
}
