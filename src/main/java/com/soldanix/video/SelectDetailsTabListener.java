/*
 * Dialog button handler that checks the details radio button on the activity held by the purchase
 * check listener.
 */
package com.soldanix.video;

import android.view.View;

class SelectDetailsTabListener implements View.OnClickListener {
	final PurchaseCheckClickListener owner;

	SelectDetailsTabListener(PurchaseCheckClickListener _owner) {
		owner = _owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.rbDetails.setChecked(true);
	}
}
