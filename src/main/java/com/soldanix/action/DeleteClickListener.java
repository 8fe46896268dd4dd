/*
 * Removes the last character of the helper's input field on each click and moves the cursor to the
 * end; an empty field is left as it is.
 */
package com.soldanix.action;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		String lastValue = owner.inputField.getText().toString();
		int length = lastValue.length();
		if (length != 0) {
			lastValue = lastValue.substring(0, length - 1);
			owner.inputField.setText(lastValue);
			owner.inputField.setSelection(lastValue.length());
		}

	}
	DeleteClickListener(KeyboardHelper owner)
	{
		this.owner = owner;
	}
	final KeyboardHelper owner;

}
