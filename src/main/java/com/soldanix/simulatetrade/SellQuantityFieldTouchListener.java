/*
 * Touching the quantity field hides the system keyboard and the bottom custom keyboard. It then
 * shows the top custom keyboard, attached to countEdit.
 */
package com.soldanix.simulatetrade;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 显示键盘
 */
class SellQuantityFieldTouchListener implements View.OnTouchListener {
    final SellActivity activity;

    SellQuantityFieldTouchListener(SellActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.stockCodeEdit.getWindowToken(), 0);
        activity.bottomActionBar.setVisible(false);
        activity.topActionBar.attachInput(activity.countEdit);
        activity.topActionBar.setVisible(true);
        // Focus is requested so that keys from the custom keyboard land in countEdit, and the
        // caret moves to the end. Returning false passes the touch on.
        activity.countEdit.requestFocus();
        activity.countEdit.setSelection(activity.countEdit.length());
        return false;
    }
}
