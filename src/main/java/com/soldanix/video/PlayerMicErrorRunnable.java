/*
 * Runnable that hands a fixed text about the microphone to the activity's showMessage.
 */
package com.soldanix.video;

class PlayerMicErrorRunnable implements Runnable {
    final PlayerActivity activity;

    PlayerMicErrorRunnable(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showMessage("麦克风打开失败，请重试并允许程序打开麦克风");
    }
}
