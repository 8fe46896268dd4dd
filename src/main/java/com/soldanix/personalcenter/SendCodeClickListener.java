/*
 * Checks the phone number and, if it passes, disables the code button, requests an SMS code and
 * starts a CountdownTask.
 */
package com.soldanix.personalcenter;

import android.view.View;
import android.widget.Toast;

class SendCodeClickListener implements View.OnClickListener {
    final ApprovePhoneActivity activity;

    SendCodeClickListener(ApprovePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phoneNo = "";
        // When the input container is hidden, the number stays empty, so the length check fails
        // with an error toast.
        if (activity.container.getVisibility() == View.VISIBLE) {
            phoneNo = activity.phoneInput.getText().toString().trim();
        }
        // Only the length is checked: 11 or more characters pass.
        if (phoneNo.length() < 11) {
            Toast.makeText(activity, "手机号错误", Toast.LENGTH_SHORT).show();
        } else {
            activity.codeButton.setClickable(false);
            activity.countdownSeconds = 120;
            activity.requestSmsCode(phoneNo);
            new CountdownTask(SendCodeClickListener.this).execute();
        }
    }
}
