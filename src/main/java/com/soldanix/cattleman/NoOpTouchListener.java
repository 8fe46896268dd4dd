/*
 * Touch listener that always returns false, so it never consumes a touch and the view's own
 * handling still runs.
 */
package com.soldanix.cattleman;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {

    final CattleManDetailsActivity activity;

    NoOpTouchListener(CattleManDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
