/*
 * Refresh and load-more handler for the train camp list. Each event posts a task to the given
 * handler with no delay, so the work runs on a later turn of that handler's looper rather than
 * inside the callback.
 */
package com.soldanix.live;

import android.os.Handler;

import com.soldanix.widget.XListView;

class TrainCampListListener implements XListView.IXListViewListener {
    final TrainCampFragment fragment;
    final Handler handler;

    TrainCampListListener(TrainCampFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void onRefresh() {
        handler.postDelayed(new TrainCampRefreshTask(this), 0);
    }

    @Override
    public void onLoadMore() {
        handler.postDelayed(new TrainCampLoadMoreTask(this), 0);
    }
}
