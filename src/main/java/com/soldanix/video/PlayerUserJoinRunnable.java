/*
 * Posted by onUserJoin; run is empty, so a joining user changes nothing.
 */
package com.soldanix.video;

class PlayerUserJoinRunnable implements Runnable {
    final PlayerActivity activity;

    PlayerUserJoinRunnable(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
