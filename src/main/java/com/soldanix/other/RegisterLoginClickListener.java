/*
 * Goes to LoginActivity and finishes the register screen. CLEAR_TOP closes any activities above an
 * existing LoginActivity in the task.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

class RegisterLoginClickListener implements View.OnClickListener {


    final RegisterPhoneActivity activity;

    RegisterLoginClickListener(RegisterPhoneActivity registerPhoneActivity) {
        activity = registerPhoneActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

}
