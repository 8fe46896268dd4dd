package com.soldanix.other;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the next button as usable once the phone box holds 11 characters, the length the click
 * checks.
 */
class PhoneTextWatcher implements TextWatcher {
    final PwdRetakePhoneActivity activity;

    PhoneTextWatcher(PwdRetakePhoneActivity activity) {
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
        activity.updateNextButton(s.toString().trim().length() == 11);
    }
}
