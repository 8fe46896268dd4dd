/*
 * Deferred pull-to-refresh step that calls showNewMessages on the fragment held by the listener
 * that posted it.
 */
package com.soldanix.live;

class LiveOpinionRefreshRunnable implements Runnable {
    final LiveOpinionRefreshListener listener;

    LiveOpinionRefreshRunnable(LiveOpinionRefreshListener liveOpinionRefreshListener) {
        this.listener = liveOpinionRefreshListener;
    }

    public void run() {
        this.listener.fragment.showNewMessages();
    }
}
