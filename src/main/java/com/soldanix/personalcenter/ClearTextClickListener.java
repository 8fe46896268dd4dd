/*
 * Clear button for the rename field; emptying the text also notifies the field's text watchers,
 * such as ClearButtonTextWatcher.
 */
package com.soldanix.personalcenter;

import android.view.View;
import android.widget.EditText;

class ClearTextClickListener implements View.OnClickListener {

	final ChangeNameDialog owner;
	final EditText input;

	ClearTextClickListener(ChangeNameDialog owner, EditText input) {

		this.owner = owner;
		this.input = input;
	}

	@Override
	public void onClick(View arg0) {
		input.setText("");
	}

}
