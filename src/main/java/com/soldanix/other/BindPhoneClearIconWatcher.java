/*
 * Keeps the activity's phone-box clear icon in step with the box's length; only afterTextChanged
 * acts.
 */
package com.soldanix.other;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear icon of the phone box while the box holds text.
 */
class BindPhoneClearIconWatcher implements TextWatcher {
    final BindPhoneActivity activity;

    BindPhoneClearIconWatcher(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, including paste or setText; GONE also frees the icon's space
        // while the box is empty.
        activity.ivPhoneNumberClose.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
