/*
 * Pull-to-refresh and load-more hooks for LiveRecommendFragment: refresh resets page to 1,
 * load-more increments it, and both then call loadData.
 */
package com.soldanix.live;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class RecommendRefreshListener implements XRecyclerView.LoadingListener {
  final LiveRecommendFragment fragment;

  RecommendRefreshListener(LiveRecommendFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    fragment.page = 1;
    fragment.loadData();
  }

  @Override
  public void onLoadMore() {
    fragment.page++;
    fragment.loadData();
  }
}
