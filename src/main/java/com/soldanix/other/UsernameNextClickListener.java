/*
 * Next-button handler for the user-name step of password recovery. A trimmed, non-empty name
 * starts a lookup behind a progress indicator.
 */
package com.soldanix.other;

import android.view.View;
import android.widget.Toast;

/**
 * Looks up the typed user name; an empty box gets a toast.
 */
class UsernameNextClickListener implements View.OnClickListener {
    final PwdRetakeUsernameActivity activity;

    UsernameNextClickListener(PwdRetakeUsernameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String username = activity.usernameInput.getText().toString().trim();
        // A box holding only spaces trims to empty and is refused too.
        if (username.length() < 1) {
            Toast.makeText(activity, "请输入用户名", Toast.LENGTH_SHORT).show();
            return;
        }
        // Progress is shown before the request starts. Unlike the mail step, the name is not saved
        // on the activity.
        activity.showProgress();
        PwdRetakeUsernameActivity.submitUsernameFor(activity, username);
    }
}
