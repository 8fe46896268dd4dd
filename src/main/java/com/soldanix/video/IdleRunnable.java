/*
 * A runnable that holds the live view but does nothing when run.
 */
package com.soldanix.video;

class IdleRunnable implements Runnable {
    final CourseLiveView host;

    IdleRunnable(CourseLiveView host) {
        this.host = host;
    }

    public void run() {
    }
}
