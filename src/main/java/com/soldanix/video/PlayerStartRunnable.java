/*
 * Wraps the activity's startPlay call in a Runnable so that it can be posted.
 */
package com.soldanix.video;

class PlayerStartRunnable implements Runnable {
    final PlayerActivity activity;

    PlayerStartRunnable(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.startPlay();
    }
}
