package com.soldanix.action;

import android.view.View;

/**
 * Tells the sheet's listener that its item was picked, if set, then dismisses the dialog.
 */
class PopupDismissListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		if (owner.listener != null) {
			owner.listener.onSelected();
		}
		owner.dialog.dismiss();
	}

	PopupDismissListener(ActionSheet os) {
		owner = os;
	}
	final ActionSheet owner;

}
