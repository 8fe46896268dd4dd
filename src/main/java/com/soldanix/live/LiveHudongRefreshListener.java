/*
 * Receives list gestures from the chat tab's XListView and posts the matching Runnable to the
 * given Handler instead of doing the work directly.
 */
package com.soldanix.live;

import android.os.Handler;

import com.soldanix.widget.XListView;

class LiveHudongRefreshListener implements XListView.IXListViewListener {
	final LiveHudongFragment fragment;
	final Handler handler;

	LiveHudongRefreshListener(LiveHudongFragment fragment, Handler handler) {
		this.fragment = fragment;
		this.handler = handler;
	}

	@Override
	public void onRefresh() {
		// A zero delay still queues the Runnable, so it runs on a later turn of the handler's
		// looper, after this callback has returned.
		this.handler.postDelayed(new LiveHudongRefreshRunnable(this), 0L);
	}

	@Override
	public void onLoadMore() {
		this.handler.postDelayed(new LiveHudongLoadMoreRunnable(this), 0L);
	}
}
