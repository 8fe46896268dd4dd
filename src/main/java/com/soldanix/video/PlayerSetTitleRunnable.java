/*
 * Runnable that writes a text captured at construction into the activity's title view when it
 * runs.
 */
package com.soldanix.video;

class PlayerSetTitleRunnable implements Runnable {
    final PlayerActivity activity;
    final String text;

    PlayerSetTitleRunnable(PlayerActivity activity, String text) {
        super();
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        this.activity.titleText.setText(this.text);
    }
}
