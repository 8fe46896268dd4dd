/*
 * Closes the camera-permission failure dialog when its single button is pressed.
 */
package com.soldanix.bbs;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final BasePostEditActivity activity;

	DismissDialogListener(BasePostEditActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
