/*
 * Runs on the Timer thread shortly after resume and toggles the soft keyboard, so it opens when
 * hidden.
 */
package com.soldanix.bbs;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {

	final BasePostEditActivity activity;

	ShowKeyboardTask(BasePostEditActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager m = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
