package com.soldanix.tzgd;

import android.view.View;
import android.widget.AbsListView;

/**
 * Pins the author bar above the article once the title header (after the list's refresh header)
 * has scrolled out of view.
 */
class TzgdScrollListener implements AbsListView.OnScrollListener {
    final TzgdContentActivity activity;

    TzgdScrollListener(TzgdContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.secTtile.setVisibility(firstVisibleItem >= 2 ? View.VISIBLE : View.GONE);
    }
}
