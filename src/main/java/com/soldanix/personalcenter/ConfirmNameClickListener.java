/*
 * OK button of the rename dialog: a trimmed name shorter than 3 characters keeps the dialog open
 * with a toast; otherwise the dialog closes and the submit starts.
 */
package com.soldanix.personalcenter;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class ConfirmNameClickListener implements View.OnClickListener {

	final ChangeNameDialog owner;
	final EditText input;
	final Dialog dialog;

	ConfirmNameClickListener(ChangeNameDialog owner, EditText et, Dialog dialog) {

		this.owner = owner;
		this.input = et;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		String user_name = input.getText().toString().trim();
		if (user_name.length() < 3) {
			Toast.makeText(owner.context, "太短啦", Toast.LENGTH_SHORT).show();
			return;
		}
		dialog.dismiss();

		// userName must be set before submitName because ChangeNameCallback reports it on success.
		owner.userName = user_name;
		owner.submitName(user_name);
		owner.showLoading();
	}

}
