/*
 * Opens the text-edit dialog for a Sina Weibo share instead of sharing at once, then closes the
 * share panel; the share itself waits for the edit dialog's confirm.
 */
package com.soldanix.action;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class SinaShareClickListener implements View.OnClickListener {
	final ShareDialogBuilder shareBuilder;

	SinaShareClickListener(ShareDialogBuilder shareBuilder) {
		this.shareBuilder = shareBuilder;
	}

	@Override
	public void onClick(View view) {
		shareBuilder.showEditDialog(SHARE_MEDIA.SINA);
		shareBuilder.shareDialog.dismiss();
	}
}
