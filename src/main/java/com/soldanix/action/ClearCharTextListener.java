/*
 * Empties the helper's input field on click; the popup stays open and no listener is told.
 */
package com.soldanix.action;

import android.view.View;

class ClearCharTextListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		owner.inputField.setText("");
	}
	ClearCharTextListener(KeyboardHelper owner)
	{
		this.owner = owner;
	}
	final KeyboardHelper owner;

}
