/*
 * Touching the volume field hides the system keyboard and the bottom custom keyboard. The top
 * keyboard then takes over, attached to countEdit.
 */
package com.soldanix.simulatetrade;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 显示键盘
 */
class SellVolumeFieldTouchListener implements View.OnTouchListener {
    final SellActivity activity;

    SellVolumeFieldTouchListener(SellActivity activity) {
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
        // countEdit takes focus so that keys go there, and the caret moves to the end. Returning
        // false lets the field handle the touch too.
        activity.countEdit.requestFocus();
        activity.countEdit.setSelection(activity.countEdit.length());
        return false;
    }
}
