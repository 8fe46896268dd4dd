/*
 * Closes the given dialog on click, and serves as the cancel action of the adapter's group-name
 * dialog.
 */
package com.soldanix.customStock;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	DismissDialogClickListener(SelectGroupAdapter adapter, Dialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

		final SelectGroupAdapter adapter;
		final Dialog dialog;
}
