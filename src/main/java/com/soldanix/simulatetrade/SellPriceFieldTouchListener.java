/*
 * Touching the price field swaps the system keyboard for SellActivity's bottom custom keyboard,
 * attached to priceEdit.
 */
package com.soldanix.simulatetrade;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 显示键盘
 */
class SellPriceFieldTouchListener implements View.OnTouchListener {
    final SellActivity activity;

    SellPriceFieldTouchListener(SellActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The stock code field's window token hides the system keyboard for the whole activity
        // window. The top keyboard is also hidden, so only one custom keyboard shows.
        imm.hideSoftInputFromWindow(activity.stockCodeEdit.getWindowToken(), 0);
        activity.topActionBar.setVisible(false);
        activity.bottomActionBar.attachInput(activity.priceEdit);
        activity.bottomActionBar.setVisible(true);
        // The caret moves to the end of the price. Returning false lets the field handle the touch
        // as usual.
        activity.priceEdit.setSelection(activity.priceEdit.length());
        return false;
    }
}
