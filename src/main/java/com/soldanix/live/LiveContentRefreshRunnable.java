/*
 * Refreshes the live content fragment; lastId is reset to "0" first so that
 * LiveContentDataCallback clears the old rows.
 */
package com.soldanix.live;

class LiveContentRefreshRunnable implements Runnable {
    
    final LiveContentRefreshListener parent;
    
    LiveContentRefreshRunnable(LiveContentRefreshListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void run() {
        parent.fragment.lastId = "0";
        parent.fragment.loadData();
    }
}
