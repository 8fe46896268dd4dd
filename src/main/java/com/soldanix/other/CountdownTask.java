/*
 * Runs a 120-second resend countdown for the password-reset phone screen. The background loop
 * lowers the activity's countdownSeconds once a second and publishes each step. The UI-thread
 * callback turns that shared field into the button label, and makes the button clickable again
 * once the value leaves the 1..120 range. PwdRetakeLoginCallback ends the countdown early by
 * setting the field to 1.
 */
package com.soldanix.other;

import android.os.AsyncTask;

class CountdownTask extends AsyncTask<String, String, String> {

    final PwdRetakeSendCodeClickListener clickListener;

    CountdownTask(PwdRetakeSendCodeClickListener pwdRetakeSendCodeClickListener) {
        clickListener = pwdRetakeSendCodeClickListener;
    }

    @Override
    protected String doInBackground(String... params) {
        return runCountdown(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onCountdownEnd(result);
    }

    @Override
    protected void onProgressUpdate(String... values) {
        showCountdown(values);
    }

    protected String runCountdown(String... params) {
        clickListener.activity.countdownSeconds = 120;
        while (clickListener.activity.countdownSeconds > 0) {
            try {
                // The decrement comes before the publish, so the first label shows 119 and the
                // last published step is 0, which is what lets showCountdown restore the button.
                clickListener.activity.countdownSeconds = (-1 + clickListener.activity.countdownSeconds);
                publishProgress(new String[]{""
                        + clickListener.activity.countdownSeconds});
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                // An interrupt is printed and the loop goes on counting.
                e.printStackTrace();
            }
        }
        return null;
    }

    protected void showCountdown(String... values) {
        // The label reads the shared field, not the published values.
        if ((clickListener.activity.countdownSeconds <= 120) && (clickListener.activity.countdownSeconds > 0)) {
            clickListener.activity.nextButton.setText(clickListener.activity.countdownSeconds
                    + "秒后重新发送");
        } else {
            clickListener.activity.nextButton.setClickable(true);
            clickListener.activity.nextButton.setText("发送密码");
        }
        super.onProgressUpdate(values);
    }

    protected void onCountdownEnd(String result) {
        super.onPostExecute(result);
    }
}
