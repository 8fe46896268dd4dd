/*
 * Refresh work posted by LiveHudongRefreshListener; it calls the fragment's refresh.
 */
package com.soldanix.live;

class LiveHudongRefreshRunnable implements Runnable {
	final LiveHudongRefreshListener listener;

	LiveHudongRefreshRunnable(LiveHudongRefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.fragment.refresh();
	}
}
