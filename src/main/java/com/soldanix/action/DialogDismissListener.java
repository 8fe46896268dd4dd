/*
 * Click handler that closes the dialog held by a LiveHelpDialog; it does nothing when that dialog
 * is null or already hidden.
 */
package com.soldanix.action;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final LiveHelpDialog shareDialogHolder;

	DialogDismissListener(LiveHelpDialog shareDialog) {
		this.shareDialogHolder = shareDialog;
	}

	@Override
	public void onClick(View view) {
		if (this.shareDialogHolder.dialog != null && this.shareDialogHolder.dialog.isShowing()) {
			this.shareDialogHolder.dialog.dismiss();
		}
	}
}
