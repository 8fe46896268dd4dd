package com.soldanix.action;

import android.view.View;

/**
 * Notifies the sheet's listener of cancel, if set, then dismisses the dialog.
 */
class PopupDismissListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onCancel();
		}
		owner.dialog.dismiss();
	}

	PopupDismissListener(ActionSheet os) {
		owner = os;
	}
	final ActionSheet owner;

}
