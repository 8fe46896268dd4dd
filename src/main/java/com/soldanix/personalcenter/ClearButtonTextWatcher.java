/*
 * Sets a given view's visibility from the edited text's length, and only in afterTextChanged; the
 * other two callbacks do nothing.
 */
package com.soldanix.personalcenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the name box while the box holds text.
 */
class ClearButtonTextWatcher implements TextWatcher {
    final ChangeNameDialog dialog;
    final View clearButton;

    ClearButtonTextWatcher(ChangeNameDialog dialog, View clearButton) {
        this.dialog = dialog;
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
        // GONE rather than INVISIBLE means the button takes no layout space once the box is empty,
        // for example after the last character is deleted.
        clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
