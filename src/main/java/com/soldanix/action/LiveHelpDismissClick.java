/*
 * Dismisses the help dialog's Dialog when it exists and is showing, so taps before build or
 * repeated taps do nothing.
 */
package com.soldanix.action;

import android.view.View;

class LiveHelpDismissClick implements View.OnClickListener{
	final LiveHelpDialog owner;

	LiveHelpDismissClick(LiveHelpDialog owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.dialog != null && owner.dialog.isShowing()) {
			owner.dialog.dismiss();
		}
	}
}
