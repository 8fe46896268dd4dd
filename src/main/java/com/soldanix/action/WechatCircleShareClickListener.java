/*
 * Shares to WeChat Moments at once with the current fields, then closes the share panel, which
 * show() must already have created.
 */
package com.soldanix.action;

import android.view.View;

class WechatCircleShareClickListener implements View.OnClickListener {
	final ShareDialogBuilder builder;

	WechatCircleShareClickListener(ShareDialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void onClick(View view) {
		this.builder.shareToWechatCircle();
		this.builder.shareDialog.dismiss();
	}
}
