/*
 * Runs on the Timer thread and only posts an empty message, so the handler makes the view changes
 * on its own thread.
 */
package com.soldanix.question;

import java.util.TimerTask;

class SendResultTimerTask extends TimerTask {

    final SendResultActivity activity;

    SendResultTimerTask(SendResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(0);
    }
}
