/*
 * Puts "1" back into the gift quantity field when it loses focus while empty or whitespace-only,
 * so the field is never left blank.
 */
package com.soldanix.live;

import android.view.View;

class GiftCountFocusListener implements View.OnFocusChangeListener {
    final SendGiftActivity activity;

    GiftCountFocusListener(SendGiftActivity sendGiftActivity) {
        this.activity = sendGiftActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && this.activity.numberEdit.getText().toString().trim().length() == 0) {
            this.activity.numberEdit.setText("1");
        }
    }
}
