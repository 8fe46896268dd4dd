/*
 * Clears the phone-number field on the phone-binding screen when the bound view is clicked.
 */
package com.soldanix.other;

import android.view.View;

class ClearPhoneClickListener implements View.OnClickListener {
    final BindPhoneActivity activity;

    ClearPhoneClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.etPhoneNumber.setText("");
    }
}
