/*
 * Runs a 60-second resend countdown for the phone-binding screen on a background thread. Each tick
 * decrements the activity's shared countdownSeconds field and forwards the value as a Message to
 * the activity's countdownHandler, which updates the label.
 */
package com.soldanix.other;

import android.os.AsyncTask;
import android.os.Message;

class BindCountdownTask extends AsyncTask {
    final BindPhoneActivity activity;

    BindCountdownTask(BindPhoneActivity activity) {
        this.activity = activity;
    }

    /**
     * The raw AsyncTask overrides cast their arguments and delegate to typed methods. The
     * countdown does not read params.
     */
    protected Object doInBackground(Object[] params) {
        String[] str = (String[]) params;
        return runCountdown(str);
    }

    protected void onPostExecute(Object obj) {
        String str = (String) obj;
        onCountdownFinished(str);
    }

    protected void onProgressUpdate(Object[] values) {
        Integer[] value = (Integer[]) values;
        publishCountdown(value);
    }

    // Counts the activity's countdown down from 60, publishing each second
    protected String runCountdown(String... params) {
        activity.countdownSeconds = 60;
        while (activity.countdownSeconds > 0) {
            try {
                // The shared field is decremented before publishing, so the first value sent is 59
                // and the last is 0. If other code sets the field to 1, the next pass publishes 0
                // and the loop ends. An interrupt is only logged, and the count goes on.
                activity.countdownSeconds--;
                publishProgress(new Integer[] { activity.countdownSeconds });
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    protected void publishCountdown(Integer... values) {
        Message msg = Message.obtain();
        msg.obj = values[0];
        activity.countdownHandler.sendMessage(msg);
        super.onProgressUpdate(values);
    }

    protected void onCountdownFinished(String result) {
        super.onPostExecute(result);
    }
}
