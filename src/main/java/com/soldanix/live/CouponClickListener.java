/*
 * Click handler for a GetedRedGiftDialog: it closes the dialog first, then opens the coupon screen
 * with the dialog's context and no extra data.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.personalcenter.CouponActivity;

class CouponClickListener implements View.OnClickListener {

	final GetedRedGiftDialog dialog;

	CouponClickListener(GetedRedGiftDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		CouponActivity.start(dialog.context, null);
	}
}
