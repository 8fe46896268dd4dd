/*
 * Touching its view hides the soft keyboard through the stock code field's window token, then
 * replaces the price keypad with the depth keypad, attached to the price field.
 */
package com.soldanix.simulatetrade;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class BuyInputTouchListener implements View.OnTouchListener {

    final BuyActivity activity;

    BuyInputTouchListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager manager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(activity.stockCodeInput.getWindowToken(), 0);
        // Unlike the count field handlers, this one does not request focus; it only changes which
        // keypad is visible and which field it is attached to.
        activity.priceListener.setVisible(false);
        activity.depthListener.attachInput(activity.priceInput);
        activity.depthListener.setVisible(true);
        return false;
    }
}
