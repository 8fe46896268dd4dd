/*
 * Touch listener that always returns false, so it never consumes an event and the view's own touch
 * handling goes ahead.
 */
package com.soldanix.live;

import android.view.MotionEvent;
import android.view.View;

class LiveOnlineTouchListener implements View.OnTouchListener {
    final LiveOnlineFragment fragment;

    LiveOnlineTouchListener(LiveOnlineFragment liveOnlineFragment) {
        this.fragment = liveOnlineFragment;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
