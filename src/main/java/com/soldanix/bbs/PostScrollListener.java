package com.soldanix.bbs;

import android.view.View;
import android.widget.AbsListView;

/**
 * Pins the sort bar above the list once the list's own sort header (after the refresh header and
 * the main post) has scrolled out of view.
 */
class PostScrollListener implements AbsListView.OnScrollListener {
    final PostContentActivity activity;

    PostScrollListener(PostContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.sortLayout.setVisibility(firstVisibleItem >= 2 ? View.VISIBLE : View.GONE);
    }
}
