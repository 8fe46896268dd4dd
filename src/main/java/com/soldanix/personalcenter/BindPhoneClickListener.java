/*
 * Opens the phone-binding screen on click, but only while the activity's phoneBound flag is false;
 * once a phone is bound, the click does nothing.
 */
package com.soldanix.personalcenter;

import android.view.View;

import com.soldanix.other.BindPhoneActivity;

class BindPhoneClickListener implements View.OnClickListener {
    final AccountBindingActivity activity;

    BindPhoneClickListener(AccountBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.phoneBound) {
            BindPhoneActivity.launch(activity.mContext);
        }
    }
}
