/*
 * Shows or hides the back-to-top button from the list's first visible row, and finishes a pending
 * scroll-to-top once scrolling stops. While hasMore is true, meaning a bar animation is running,
 * no show or hide starts, and loadedPages is not updated.
 */
package com.soldanix.cattleman;

import android.widget.AbsListView;

class OpinionScrollListener implements AbsListView.OnScrollListener {
    final CattleManOpinionFragment fragment;

    OpinionScrollListener(CattleManOpinionFragment cattleManOpinionFragment) {
        fragment = cattleManOpinionFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // The jump runs only when the list is idle, a jump is pending and loadedPages, the last
        // first-visible position recorded, is not 0.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && fragment.scrollToTopPending && fragment.loadedPages != 0) {
            fragment.xlvCattleMan.setSelection(0);
            fragment.scrollToTopPending = false;
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int pos, int visibleCount,
                         int totalCount) {
        // 当前滚动的第一个元素
        if (!fragment.hasMore) {
            // pendingRefresh acts as the shown flag, with a gap between thresholds: the button
            // shows at position 3 or more and hides below 2. At position 2 nothing changes; e.g.
            // scrolling from 4 to 2 keeps it shown, and from 2 to 1 hides it.
            if (pos >= 3 && !fragment.pendingRefresh) {
                fragment.pendingRefresh = true;
                // 显示
                fragment.showBottomBar(fragment.ivBackTop);
            } else if (pos < 2 && fragment.pendingRefresh){
               fragment.pendingRefresh = false;
               fragment.hideBottomBar(fragment.ivBackTop);
            }
            // loadedPages holds the first visible position, not a page count.
            fragment.loadedPages = pos;
        }
    }
}
