/*
 * Shares to QQ at once with the current fields, then closes the share panel, which show() must
 * already have created.
 */
package com.soldanix.action;

import android.view.View;

class QqShareClickListener implements View.OnClickListener {
	final ShareDialogBuilder builder;

	QqShareClickListener(ShareDialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void onClick(View view) {
		this.builder.shareToQq();
		this.builder.shareDialog.dismiss();
	}
}
