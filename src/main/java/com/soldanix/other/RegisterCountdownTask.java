/*
 * Runs a 60-second countdown for the registration screen on a background thread and sends each
 * remaining value as a Message to the activity's handler for display. Unlike the bind countdown,
 * it keeps its own counter and reads the activity's countdownSeconds only as a stop signal.
 */
package com.soldanix.other;

import android.os.AsyncTask;
import android.os.Message;

class RegisterCountdownTask extends AsyncTask {
    final RegisterSendCodeClickListener owner;

    RegisterCountdownTask(RegisterSendCodeClickListener owner) {
        this.owner = owner;
    }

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

    // Counts down from 60, publishing the remaining seconds once per second
    protected String runCountdown(String... params) {
        int seconds = 60;
        // The loop stops early once the activity's countdownSeconds drops below 0. Otherwise the
        // published values run from 59 down to 0, one per second.
        while (seconds > 0 && owner.activity.countdownSeconds >= 0) {
            seconds--;
            try {
                publishProgress(new Integer[] { seconds });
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
        owner.activity.handler.sendMessage(msg);
        super.onProgressUpdate(values);
    }

    protected void onCountdownFinished(String result) {
        super.onPostExecute(result);
    }
}
