/*
 * Deferred pull-to-refresh step that calls refresh on the fragment reached through the listener
 * that posted it.
 */
package com.soldanix.live;

class LiveOnlineRefreshRunnable implements Runnable {
    final LiveOnlineRefreshListener refreshListener;

    LiveOnlineRefreshRunnable(LiveOnlineRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void run() {
        this.refreshListener.fragment.refresh();
    }
}
