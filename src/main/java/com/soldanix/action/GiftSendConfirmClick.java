/*
 * Runs when a gift send is confirmed. It shows the gift dialog's progress indicator, then calls
 * sendGift with the count captured when the confirmation was built.
 */
package com.soldanix.action;

import android.view.View;

class GiftSendConfirmClick implements View.OnClickListener {
	final int giftCount;
	final GiftSendClick parent;
	
	GiftSendConfirmClick(GiftSendClick parent, int giftCount) {
		this.parent = parent;
		// The count was fixed when the send button was tapped. Editing numView afterwards does not
		// change what is sent.
		this.giftCount = giftCount;
	}

	@Override
	public void onClick(View v) {
		parent.dialog.showProgress();
		parent.dialog.sendGift(giftCount);
	}

}
