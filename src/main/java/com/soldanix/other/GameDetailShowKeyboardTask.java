/*
 * Timer task that toggles the soft keyboard through the input method service, with HIDE_NOT_ALWAYS
 * as the hide flag. It runs on the timer's thread.
 */
package com.soldanix.other;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class GameDetailShowKeyboardTask extends TimerTask {
	GameDetailShowKeyboardTask(GameDetailActivity activity) {
		super();
		this.activity = activity;
	}

	final GameDetailActivity activity;
    public void run() {
        InputMethodManager inputmethodmanager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmethodmanager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
