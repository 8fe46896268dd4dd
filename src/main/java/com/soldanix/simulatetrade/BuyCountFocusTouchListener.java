/*
 * Runs on each motion event of a touch on its view: it hides the soft keyboard through the stock
 * code field's window token, moves focus to the count field, and swaps the depth keypad for the
 * price keypad, now attached to the count field.
 */
package com.soldanix.simulatetrade;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class BuyCountFocusTouchListener implements View.OnTouchListener {

    final BuyActivity activity;

    BuyCountFocusTouchListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        InputMethodManager manager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(activity.stockCodeInput.getWindowToken(), 0);
        activity.countInput.requestFocus();
        activity.depthListener.setVisible(false);
        activity.priceListener.attachInput(activity.countInput);
        activity.priceListener.setVisible(true);
        // Returning false leaves the event unconsumed, so the view still gets its normal touch
        // handling.
        return false;
    }
}
