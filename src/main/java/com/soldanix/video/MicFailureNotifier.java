/*
 * Runnable queued by onMicNotify on notify 3; it writes the microphone-failure message to the
 * status text.
 */
package com.soldanix.video;

class MicFailureNotifier implements Runnable {
    final CourseLiveView owner;

    MicFailureNotifier(CourseLiveView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.showStatus("麦克风打开失败，请重试并允许程序打开麦克风");
    }
}
