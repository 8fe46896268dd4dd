/*
 * Plus button for the gift quantity field, which adds one to whatever the field currently holds.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

class GiftCountIncrementListener implements View.OnClickListener {
    final SendGiftActivity activity;

    GiftCountIncrementListener(SendGiftActivity sendGiftActivity) {
        this.activity = sendGiftActivity;
    }

    @Override
    public void onClick(View view) {
        // Text that makes parsing throw is treated as 1, so "abc" becomes 2 after the increment.
        // No upper limit is applied.
        try {
            this.activity.quantity = ToolUtils.parseInt(this.activity.numberEdit.getText().toString().trim());
        } catch (Exception e) {
            this.activity.quantity = 1;
        }
        this.activity.quantity = this.activity.quantity + 1;
        this.activity.numberEdit.setText("" + this.activity.quantity);
        // Places the cursor after the last character of the new value.
        this.activity.numberEdit.setSelection(this.activity.numberEdit.getText().toString().trim().length());
    }
}
