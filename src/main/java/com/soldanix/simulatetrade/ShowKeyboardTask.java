/*
 * Timer task that toggles the soft keyboard for SearchUserActivity. toggleSoftInput shows the
 * keyboard when it is hidden and hides it when it is shown, with HIDE_NOT_ALWAYS as the hide flag.
 */
package com.soldanix.simulatetrade;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
    final SearchUserActivity activity;

    ShowKeyboardTask(SearchUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
