/*
 * Dialog button handler. It signs up with the dialog field's text, trimmed of surrounding
 * whitespace, as the second argument and an empty first argument.
 */
package com.soldanix.other;

import android.content.DialogInterface;
import android.widget.EditText;

class GameDetailInputDialogListener implements DialogInterface.OnClickListener {
	GameDetailInputDialogListener(GameDetailActivity gamedetailactivity, EditText edittext) {
		super();
		activity = gamedetailactivity;
		text = edittext;
	}
	final GameDetailActivity activity;
    final EditText text;
    public void onClick(DialogInterface dialoginterface, int i) {
        activity.submitSignUp("", text.getText().toString().trim());
    }
}
