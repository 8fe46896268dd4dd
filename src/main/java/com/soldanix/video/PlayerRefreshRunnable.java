/*
 * Wraps the activity's refresh call in a Runnable so that it can be posted.
 */
package com.soldanix.video;

class PlayerRefreshRunnable implements Runnable {
    final PlayerActivity activity;

    PlayerRefreshRunnable(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refresh();
    }
}
