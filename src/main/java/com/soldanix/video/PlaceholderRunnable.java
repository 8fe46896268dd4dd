/*
 * A runnable that holds the live view but does nothing when run.
 */
package com.soldanix.video;

class PlaceholderRunnable implements Runnable {
    final CourseLiveView host;

    PlaceholderRunnable(CourseLiveView host) {
        this.host = host;
    }

    public void run() {
    }
}
