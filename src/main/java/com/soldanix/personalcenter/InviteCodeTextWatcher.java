/*
 * Links a clear button's visibility to the length of the invitation-code box and updates it after
 * every edit. The before and during callbacks are left empty.
 */
package com.soldanix.personalcenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the invitation-code box while the box holds text.
 */
class InviteCodeTextWatcher implements TextWatcher {
    final MyInvitationActivity activity;
    final View clearButton;

    InviteCodeTextWatcher(MyInvitationActivity activity, View clearButton) {
        this.activity = activity;
        this.clearButton = clearButton;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Zero length hides the button with GONE, so it takes no layout space. One or more
        // characters, spaces included, show it again.
        clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
