/*
 * Load-more work posted by LiveHudongRefreshListener: it calls loadNewer and then requestData on
 * the fragment.
 */
package com.soldanix.live;

class LiveHudongLoadMoreRunnable implements Runnable {
	final LiveHudongRefreshListener listener;

	LiveHudongLoadMoreRunnable(LiveHudongRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.fragment.loadNewer();
		this.listener.fragment.requestData();
	}
}
