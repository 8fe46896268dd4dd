package com.soldanix.other;

import android.view.View;
import android.widget.Toast;

/**
 * Sends the typed address for a reset mail; an empty box gets a toast and the focus.
 */
class EmailNextClickListener implements View.OnClickListener {
    final PwdRetakeEmailActivity activity;

    EmailNextClickListener(PwdRetakeEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String email = activity.emailInput.getText().toString().trim();
        if (email.length() < 1) {
            Toast.makeText(activity, "请输入邮箱", Toast.LENGTH_SHORT).show();
            activity.emailInput.requestFocus();
            return;
        }
        activity.email = email;
        activity.showProgress();
        PwdRetakeEmailActivity.submitEmailFor(activity, email);
    }
}
