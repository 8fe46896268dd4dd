/*
 * TimerTask that asks the input method manager to show the soft keyboard for signEdit; it runs on
 * the Timer's thread, not the UI thread.
 */
package com.soldanix.personalcenter;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
	final ChangeQianmingActivity activity;

	ShowKeyboardTask(ChangeQianmingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager inputManager = (InputMethodManager) activity.signEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(activity.signEdit, 0);
	}
}
