/*
 * Turns a tap on one platform's row into an unbind request on the owning binding activity. The
 * platform string is fixed when the listener is built, so each row needs its own instance.
 */
package com.soldanix.personalcenter;

import android.view.View;

class BindingClickListener implements View.OnClickListener {
    final String platform;
    final AccountBindingActivity activity;

    BindingClickListener(AccountBindingActivity accountBindingActivity, String str) {
        this.activity = accountBindingActivity;
        this.platform = str;
    }

    @Override
    public void onClick(View v) {
        this.activity.requestUnbind(this.platform);
    }
}
