/*
 * Shares to WeChat at once with the current fields, then closes the share panel, which show() must
 * already have created.
 */
package com.soldanix.action;

import android.view.View;

class WechatShareClickListener implements View.OnClickListener {
	final ShareDialogBuilder builder;

	WechatShareClickListener(ShareDialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void onClick(View view) {
		this.builder.shareToWechat();
		this.builder.shareDialog.dismiss();
	}
}
