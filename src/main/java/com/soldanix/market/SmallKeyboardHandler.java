/*
 * Refreshes SmallKeyBoardActivity's stock list when it receives a message whose what is 4098, and
 * ignores all other messages.
 */
package com.soldanix.market;

import android.os.Handler;
import android.os.Message;

class SmallKeyboardHandler extends Handler {

    final SmallKeyBoardActivity activity;

    SmallKeyboardHandler(SmallKeyBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 4098) {
            activity.stockAdapter.notifyDataSetChanged();
        }
    }
}
