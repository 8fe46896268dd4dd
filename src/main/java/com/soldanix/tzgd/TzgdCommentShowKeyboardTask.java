/*
 * Timer task that toggles the soft keyboard for TzgdCommentActivity. As a java.util.TimerTask it
 * runs on the Timer's own thread, not on the UI thread.
 */
package com.soldanix.tzgd;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class TzgdCommentShowKeyboardTask extends TimerTask {

    final TzgdCommentActivity activity;

    TzgdCommentShowKeyboardTask(TzgdCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
