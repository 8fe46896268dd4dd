/*
 * Runs the 120-second resend countdown for the SMS code button. The background loop decrements the
 * activity's shared countdownSeconds once per second and publishes each value. The UI-thread
 * handler rewrites the button text and restores the button once the count leaves the range 1 to
 * 120. Other code ends the countdown early by setting countdownSeconds to 1.
 */
package com.soldanix.personalcenter;

import android.os.AsyncTask;

class CountdownTask extends AsyncTask<String, String, String> {
    final SendCodeClickListener listener;

    CountdownTask(SendCodeClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        return countDown(params);
    }

    @Override
    protected void onPostExecute(String s) {
        finishCountdown(s);
    }

    @Override
    protected void onProgressUpdate(String... values) {
        updateCountdownText(values);
    }

    protected String countDown(String... params) {
        listener.activity.countdownSeconds = 120;
        while (listener.activity.countdownSeconds > 0) {
            try {
                listener.activity.countdownSeconds--;
                publishProgress(listener.activity.countdownSeconds + "");
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    protected void updateCountdownText(String... values) {
        // For example, when countdownSeconds is set to 1, the loop decrements it to 0 and
        // publishes that value, so this branch re-enables the button.
        if (listener.activity.countdownSeconds > 120 || listener.activity.countdownSeconds <= 0) {
            listener.activity.codeButton.setClickable(true);
            listener.activity.codeButton.setText("获取验证码");
        } else {
            listener.activity.codeButton.setText(listener.activity.countdownSeconds + "秒后重新发送");
        }
        super.onProgressUpdate(values);
    }

    protected void finishCountdown(String s) {
        super.onPostExecute(s);
    }
}
