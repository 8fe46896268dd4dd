package com.soldanix.action;

import android.app.Dialog;
import android.view.View;

/** Closes the share dialog's Sina edit dialog without sharing. */
class ShareBackClickListener implements View.OnClickListener {
	final ShareDialog owner;
	final Dialog dialog;

	ShareBackClickListener(ShareDialog owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
