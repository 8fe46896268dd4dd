/*
 * Animates the send-result count on the handler's thread: each message from the timer task raises
 * pollCount and updates the counter and progress bar. Once pollCount reaches totalCount it shows
 * the exact total, cancels the timer and swaps the loading panel for the complete one.
 */
package com.soldanix.question;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SendResultProgressHandler extends Handler {

    final SendResultActivity activity;

    SendResultProgressHandler(SendResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // each tick advances the counter by 1/80 of the total
        activity.pollCount += activity.totalCount / 80.0f;
        // With totalCount 400 each tick adds 5, so the counter shows 5, 10 and so on with the bar
        // at 1.25, 2.5 percent; the tick that reaches 400 prints the total itself rather than the
        // float sum.
        if (activity.pollCount >= activity.totalCount) {
            activity.tvCount.setText(((int) activity.totalCount) + "");
            activity.timer.cancel();
            activity.linComplete.setVisibility(View.VISIBLE);
            activity.linLoading.setVisibility(View.GONE);
        } else {
            activity.progressbar.setPercent(activity.pollCount * 100 / activity.totalCount);
            activity.tvCount.setText((int) activity.pollCount + "");
        }
    }
}
