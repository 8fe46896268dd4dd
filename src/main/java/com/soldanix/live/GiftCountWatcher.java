/*
 * Keeps SendGiftActivity's quantity and total price in step with the gift quantity field while the
 * user types.
 */
package com.soldanix.live;

import android.text.Editable;
import android.text.TextWatcher;

import com.soldanix.simulatetrade.utils.ToolUtils;

class GiftCountWatcher implements TextWatcher {
    final SendGiftActivity activity;
    /**
     * Holds the latest text from onTextChanged so that afterTextChanged can read it.
     */
    CharSequence text;

    GiftCountWatcher(SendGiftActivity sendGiftActivity) {
        this.activity = sendGiftActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.text = s;
    }

    /**
     * A blank field sets quantity to 1 and shows the price of one gift, but leaves the field empty
     * so typing can go on. A value that parses to 0, or fails to parse, is reset to "1" in the
     * field. Otherwise the total is quantity times gift.getPrice(), e.g. "3" with a price of 10
     * shows "30".
     */
    @Override
    public void afterTextChanged(Editable s) {
        try {
            if (this.text.length() == 0) {
                this.activity.quantity = 1;
                this.activity.totalPriceView.setText("" + (this.activity.quantity * this.activity.gift.getPrice()));
                return;
            }
            this.activity.quantity = ToolUtils.parseInt(String.valueOf(this.text));
        } catch (Exception e) {
            this.activity.quantity = 0;
        }
        if (this.activity.quantity == 0) {
            this.activity.quantity = 1;
            this.activity.numberEdit.setText("1");
            // Puts the cursor after the single digit just written.
            this.activity.numberEdit.setSelection(1);
        }
        this.activity.totalPriceView.setText("" + (this.activity.quantity * this.activity.gift.getPrice()));
    }
}
