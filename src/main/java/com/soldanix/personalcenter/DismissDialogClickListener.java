/*
 * Cancel button of the rename dialog: closes it without storing or submitting anything, so
 * owner.userName keeps its earlier value.
 */
package com.soldanix.personalcenter;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

	final ChangeNameDialog owner;
	final Dialog dialog;

	DismissDialogClickListener(ChangeNameDialog owner, Dialog dialog) {

		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
	}

}
