/*
 * Runnable posted by LiveContentLoadMoreListener; when run, it calls loadMore on that listener's
 * fragment.
 */
package com.soldanix.live;

class LiveContentLoadMoreRunnable implements Runnable {
    
    final LiveContentLoadMoreListener parent;
    
    LiveContentLoadMoreRunnable(LiveContentLoadMoreListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void run() {
        parent.fragment.loadMore();
    }
}
