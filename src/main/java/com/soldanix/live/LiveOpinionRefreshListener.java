/*
 * Pull-to-refresh handler that posts a LiveOpinionRefreshRunnable through the fragment's clock.
 * showNewMessages therefore runs from that queue, not inside the layout callback.
 */
package com.soldanix.live;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class LiveOpinionRefreshListener implements OnRefreshListener {
    final LiveOpinionFragment fragment;

    LiveOpinionRefreshListener(LiveOpinionFragment liveOpinionFragment) {
        this.fragment = liveOpinionFragment;
    }

    // Called when the list is pulled to refresh.
    public void onRefresh(RefreshLayout refreshlayout) {
        this.fragment.clock.post(new LiveOpinionRefreshRunnable(this));
    }
}
