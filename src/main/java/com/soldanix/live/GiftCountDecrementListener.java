/*
 * Minus button for the gift quantity field in SendGiftActivity, which keeps the count at one or
 * more.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

class GiftCountDecrementListener implements View.OnClickListener {
    final SendGiftActivity activity;

    GiftCountDecrementListener(SendGiftActivity sendGiftActivity) {
        this.activity = sendGiftActivity;
    }

    @Override
    public void onClick(View view) {
        // The quantity is read again from the field on each click. Text that makes parsing throw
        // counts as 1.
        try {
            this.activity.quantity = ToolUtils.parseInt(this.activity.numberEdit.getText().toString().trim());
        } catch (Exception e) {
            this.activity.quantity = 1;
        }
        // Only values above 1 are lowered, e.g. "5" becomes 4 while "1" stays 1.
        if (this.activity.quantity > 1) {
            this.activity.quantity = this.activity.quantity - 1;
        }
        this.activity.numberEdit.setText("" + this.activity.quantity);
        // Moves the cursor to the end of the rewritten text.
        this.activity.numberEdit.setSelection(this.activity.numberEdit.getText().toString().trim().length());
    }
}
