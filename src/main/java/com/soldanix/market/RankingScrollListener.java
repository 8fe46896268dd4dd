/*
 * Pages the ranking list. When a touch scroll or a settling scroll leaves the last row visible, it
 * shows the load-more footer, raises the query offset by one and sends a new rank request.
 */
package com.soldanix.market;

import android.view.View;
import android.widget.AbsListView;

class RankingScrollListener implements AbsListView.OnScrollListener {
    final Rankinglist rankinglist;
    /**
     * Set when a touch scroll has already loaded a page, so the idle state that ends the same
     * gesture does not load a second one.
     */
    private boolean loadedOnTouch;

    RankingScrollListener(Rankinglist rankinglist) {
        this.rankinglist = rankinglist;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int lastItem = view.getLastVisiblePosition();// 当前的最后可见的那一项
        // The last adapter position, which includes any footer the adapter counts. Paging starts
        // only when it equals the last visible position.
        int lastIndex = rankinglist.listView.getAdapter().getCount() - 1;
        switch (scrollState) {// 滑动到最后一项且还有下一页时，加载下一页
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                loadedOnTouch = false;
                // Paging stops once the offset exceeds query.getIndex(). For example, offset 2
                // with index 3 loads page 3, and offset 4 with index 3 returns at once.
                if (rankinglist.query.getOffset() > rankinglist.query.getIndex()) {
                    return;
                }
                if (lastItem == lastIndex) {//显示到最后一条数据了
                    rankinglist.loadMoreView.setPadding(rankinglist.padding.left, rankinglist.padding.top, rankinglist.padding.right, rankinglist.padding.bottom);
                    rankinglist.loadMoreView.setVisibility(View.VISIBLE);
                    // The offset is raised before the request is sent, so sendRankRequest reads
                    // the new page number.
                    int nextPage = rankinglist.query.getOffset() + 1;
                    rankinglist.query.setOffset(nextPage);
                    rankinglist.sendRankRequest();
                    loadedOnTouch = true;
                }
                break;
            // Ending a scroll follows the same rules as a touch scroll, so either one can load the
            // next page, but not both for the same gesture.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                if (loadedOnTouch) {
                    loadedOnTouch = false;
                    break;
                }
                if (rankinglist.query.getOffset() > rankinglist.query.getIndex()) {
                    return;
                }
                if (lastItem == lastIndex) {//显示到最后一条数据了
                    rankinglist.loadMoreView.setPadding(rankinglist.padding.left, rankinglist.padding.top, rankinglist.padding.right, rankinglist.padding.bottom);
                    rankinglist.loadMoreView.setVisibility(View.VISIBLE);
                    int nextPage = rankinglist.query.getOffset() + 1;
                    rankinglist.query.setOffset(nextPage);
                    rankinglist.sendRankRequest();
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
