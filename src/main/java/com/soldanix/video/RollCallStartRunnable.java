/*
 * A runnable that calls the live view callback's onShow when a callback is set, and does nothing
 * otherwise.
 */
package com.soldanix.video;

class RollCallStartRunnable implements Runnable {

    final CourseLiveView host;

    RollCallStartRunnable(CourseLiveView host) {
        this.host = host;
    }

    public void run() {
        if (this.host.callback != null)
            this.host.callback.onShow();
    }
}
