/*
 * Posted by onUserLeave; run is empty, so a leaving user changes nothing.
 */
package com.soldanix.video;

class PlayerUserLeaveRunnable implements Runnable {
    final PlayerActivity activity;

    PlayerUserLeaveRunnable(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
