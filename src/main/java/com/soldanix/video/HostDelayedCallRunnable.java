/*
 * A runnable that, when it runs, asks the live view to show its invite dialog with the position
 * and flag captured at construction.
 */
package com.soldanix.video;

class HostDelayedCallRunnable implements Runnable {
    final boolean enabled;
    final CourseLiveView host;
    final int position;

    HostDelayedCallRunnable(CourseLiveView host, int position, boolean enabled) {
        this.host = host;
        this.position = position;
        this.enabled = enabled;
    }

    public void run() {
        this.host.showInviteDialog(this.position, this.enabled);
    }
}
