/*
 * Any touch on the view hides both of SellActivity's custom keyboards. Returning false leaves the
 * touch to the view's own handling.
 */
package com.soldanix.simulatetrade;

import android.view.MotionEvent;
import android.view.View;

/**
 * 关闭键盘
 */
class SellCloseKeyboardTouchListener implements View.OnTouchListener {
    final SellActivity activity;

    SellCloseKeyboardTouchListener(SellActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.bottomActionBar.setVisible(false);
        activity.topActionBar.setVisible(false);
        return false;
    }
}
