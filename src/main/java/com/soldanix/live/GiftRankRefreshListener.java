package com.soldanix.live;

import com.soldanix.widget.XListView;

/**
 * Paging for the gift ranking, as in the other ranking screens: refresh restarts at page 1, load
 * more asks for the current page.
 */
class GiftRankRefreshListener implements XListView.IXListViewListener {
    final LiveGiftRankActivity activity;

    GiftRankRefreshListener(LiveGiftRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.loadGiftRank();
    }

    @Override
    public void onLoadMore() {
        activity.loadGiftRank();
    }
}
