/*
 * Shares to Qzone at once with the current fields, then closes the share panel, which show() must
 * already have created.
 */
package com.soldanix.action;

import android.view.View;

class QzoneShareClickListener implements View.OnClickListener {
	final ShareDialogBuilder builder;

	QzoneShareClickListener(ShareDialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void onClick(View view) {
		this.builder.shareToQzone();
		this.builder.shareDialog.dismiss();
	}
}
