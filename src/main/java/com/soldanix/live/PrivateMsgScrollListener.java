/*
 * Starts loading older private messages when the list is scrolled up to its top.
 * prevFirstVisibleItem remembers the last first-visible position between callbacks.
 */
package com.soldanix.live;

import android.widget.AbsListView;

class PrivateMsgScrollListener implements AbsListView.OnScrollListener {
  int prevFirstVisibleItem;
  final LivePrivateMsgFragment fragment;

  PrivateMsgScrollListener(LivePrivateMsgFragment fragment) {
    this.fragment = fragment;
  }

  public void onScrollStateChanged(AbsListView view, int scrollState) {}

  @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    // A load starts only on a move from a larger index to 0, and not while loadingMore is set.
    // Example: going from 1 to 0 loads, but staying at 0 does not.
    if (firstVisibleItem < prevFirstVisibleItem && firstVisibleItem == 0) {
      if (!fragment.loadingMore) {
        fragment.loadMessages();
      }
    }
    prevFirstVisibleItem = firstVisibleItem;
  }
}
