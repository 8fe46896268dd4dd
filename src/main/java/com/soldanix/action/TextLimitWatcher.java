/*
 * Each change records the new text and sets the counter to 140 minus its length; afterwards, any
 * text longer than 140 characters is cut back. For example, pasting up to 150 characters shows
 * -10, then the cut to 140 fires the watcher again and shows 0.
 */
package com.soldanix.action;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

// Keeps the share text within 140 characters and shows how many are left
class TextLimitWatcher implements TextWatcher {
	 CharSequence lastText;
	  TextLimitWatcher(ShareDialogBuilder builder, TextView textview, EditText editText) {
		this.builder = builder;
		this.countView = textview;
		this.editText = editText;
		textLength = 0;
	}

	int textLength;
	final TextView countView;
	final EditText editText;
	final ShareDialogBuilder builder;

	@Override
	public void afterTextChanged(Editable editable) {
		// The setText below calls the watcher again with 140 characters, which fails this check,
		// so the cut stops after one round.
		if (this.textLength > 140) {
			this.lastText = this.lastText.subSequence(0, 140);
			this.editText.setText(this.lastText.toString());
			// Puts the cursor at the end of the shortened text.
			this.editText.setSelection(140);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		this.textLength = s.length();

		this.lastText = s;
		this.countView.setText("" + (140 - this.textLength));
	}
}
