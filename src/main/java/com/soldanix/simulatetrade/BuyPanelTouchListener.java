/*
 * Any touch on its view hides both the depth keypad and the price keypad; returning false leaves
 * the touch to the view's own handling.
 */
package com.soldanix.simulatetrade;

import android.view.MotionEvent;
import android.view.View;

class BuyPanelTouchListener implements View.OnTouchListener {

    final BuyActivity activity;

    BuyPanelTouchListener(BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.depthListener.setVisible(false);
        activity.priceListener.setVisible(false);
        return false;
    }
}
