/*
 * Appends the clicked key's label to the input field through appendText, so that method's length
 * check applies; the clicked view must be a Button.
 */
package com.soldanix.action;

import android.view.View;
import android.widget.Button;

class CharKeyListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		Button b = (Button) v;
		String s = b.getText().toString();
		owner.appendText(s);
	}
	CharKeyListener(KeyboardHelper owner)
	{
		this.owner = owner;
	}
	final KeyboardHelper owner;

}
