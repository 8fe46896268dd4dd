/*
 * Acts only after each edit: if the activity's popup window exists and is showing, it is
 * dismissed. The before and during callbacks do nothing.
 */
package com.soldanix.personalcenter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Editing the coupon code closes the error popup of the last redeem attempt.
 */
class CouponTextWatcher implements TextWatcher {
    final CouponActivity activity;

    CouponTextWatcher(CouponActivity activity) {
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
        // The null check covers edits made before any popup was created, and isShowing skips a
        // popup that is already closed.
        if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
            activity.popupWindow.dismiss();
        }
    }
}
