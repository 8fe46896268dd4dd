/*
 * Captures an int and a flag at construction and later hands both to handleDelayedCall; the
 * constructor's periodMs argument is stored in the position field.
 */
package com.soldanix.video;

class PlayerDelayedCallRunnable implements Runnable {
    final PlayerActivity activity;
    final int position;
    final boolean enabled;

    PlayerDelayedCallRunnable(PlayerActivity activity, int periodMs, boolean enabled) {
        super();
        this.activity = activity;
        this.position = periodMs;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        this.activity.handleDelayedCall(this.position, this.enabled);
    }
}
