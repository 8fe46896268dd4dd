/*
 * On click, closes the popup, clears the field and calls the confirm listener, which must already
 * be set, then opens the digit keyboard.
 */
package com.soldanix.action;

import android.view.View;

class ConfirmCharListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		owner.dismissPopup();
		owner.inputField.setText("");
		owner.listener.onConfirmed();
		owner.showDigitKeyboard();
	}
	ConfirmCharListener(KeyboardHelper owner)
	{
		this.owner = owner;
	}
	final KeyboardHelper owner;

}
