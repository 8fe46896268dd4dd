/*
 * Calls prepareOlderRequest before requestMessages, so the fetch goes out with the older-messages
 * setup already applied.
 */
package com.soldanix.live;

class LiveOnlineLoadRunnable implements Runnable {
    final LiveOnlineLoadListener loadListener;

    LiveOnlineLoadRunnable(LiveOnlineLoadListener liveOnlineLoadListener) {
        this.loadListener = liveOnlineLoadListener;
    }

    public void run() {
        this.loadListener.fragment.prepareOlderRequest();
        this.loadListener.fragment.requestMessages();
    }
}
