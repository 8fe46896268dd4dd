/*
 * A runnable that calls the live view callback's onHide when a callback is set, and does nothing
 * otherwise.
 */
package com.soldanix.video;

class RollCallStopRunnable implements Runnable {

    final CourseLiveView host;

    RollCallStopRunnable(CourseLiveView host) {
        this.host = host;
    }

    public void run() {
        if (this.host.callback != null)
            this.host.callback.onHide();
    }
}
