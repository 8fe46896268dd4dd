/*
 * Closes the helper's keyboard popup on click; the typed text stays.
 */
package com.soldanix.action;

import android.view.View;

class DismissListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		owner.dismissPopup();
	}
	DismissListener(KeyboardHelper owner)
	{
		this.owner = owner;
	}
	final KeyboardHelper owner;

}
