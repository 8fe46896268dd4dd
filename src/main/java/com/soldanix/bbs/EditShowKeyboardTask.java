/*
 * A TimerTask that, when run, asks the input method manager to toggle the soft keyboard with
 * SHOW_FORCED. toggleSoftInput hides the keyboard instead if it is already showing.
 */
package com.soldanix.bbs;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class EditShowKeyboardTask extends TimerTask {
    final EditActivity activity;

    EditShowKeyboardTask(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0,
                InputMethodManager.SHOW_FORCED);
    }
}
