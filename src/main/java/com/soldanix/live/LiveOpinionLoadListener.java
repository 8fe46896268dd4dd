/*
 * Load-more handler that posts a LiveOpinionLoadRunnable through the fragment's clock. The request
 * is therefore built there, not inside the layout callback.
 */
package com.soldanix.live;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class LiveOpinionLoadListener implements OnLoadMoreListener {
    final LiveOpinionFragment fragment;

    LiveOpinionLoadListener(LiveOpinionFragment liveOpinionFragment) {
        this.fragment = liveOpinionFragment;
    }

    // Called when the list asks for more items.
    public void onLoadMore(RefreshLayout refreshlayout) {
        this.fragment.clock.post(new LiveOpinionLoadRunnable(this));
    }
}
