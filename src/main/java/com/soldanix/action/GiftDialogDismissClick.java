/*
 * Closes the gift dialog's inner Dialog, but only when it exists and is showing. Otherwise the
 * click does nothing.
 */
package com.soldanix.action;

import android.view.View;

class GiftDialogDismissClick implements View.OnClickListener{
	final LiveGiftDialog dialog;
	
	GiftDialogDismissClick(LiveGiftDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.dialog != null && dialog.dialog.isShowing()) dialog.dialog.dismiss();
	}
	
	

}
