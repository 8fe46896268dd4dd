/*
 * Drives paged loading of the game detail list. While more data exists, a change to the idle or
 * touch-scroll state calls onLoadMore, provided the last row is visible and no load is running.
 * Fling states and onScroll do nothing.
 */
package com.soldanix.other;

import android.widget.AbsListView;

class GameDetailScrollListener implements AbsListView.OnScrollListener {
	GameDetailScrollListener(GameDetailActivity parent) {
		super();
		this.activity = parent;
	}

	final GameDetailActivity activity;

    public void onScroll(AbsListView view, int first, int visible, int total) {
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (activity.hasMore) {
            int last = view.getLastVisiblePosition();
            // Example: an adapter with 20 items gives a count of 19, so a load starts once
            // position 19 is the last visible one.
            int count = activity.listView.getAdapter().getCount() - 1;
            switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                if (last == count && !activity.loading)
                    activity.onLoadMore();
                break;

            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (last == count && !activity.loading)
                    activity.onLoadMore();
                break;

            default:
                break;
            }
        }
    }
}
