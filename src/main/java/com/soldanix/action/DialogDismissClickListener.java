/*
 * Back-button handler of the edit dialog: it closes that dialog without sharing, and any edits are
 * dropped because only the confirm handler copies them.
 */
package com.soldanix.action;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	final ShareDialogBuilder builder;
	final Dialog dialog;

	DialogDismissClickListener(ShareDialogBuilder builder, Dialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
