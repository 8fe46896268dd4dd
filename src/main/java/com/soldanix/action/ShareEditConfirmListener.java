/*
 * Confirm handler of the edit dialog. It copies the trimmed edited text into the builder,
 * refreshes media from the builder's bitmap when one is set, shares to the platform chosen when
 * the dialog opened, and then closes the dialog.
 */
package com.soldanix.action;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareEditConfirmListener implements View.OnClickListener {
	final ShareDialogBuilder builder;
	final EditText editText;
	final SHARE_MEDIA platform;
	final Dialog dialog;

	ShareEditConfirmListener(ShareDialogBuilder builder, EditText editText, SHARE_MEDIA platform, Dialog dialog) {
		this.builder = builder;
		this.editText = editText;
		this.platform = platform;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.builder.text = this.editText.getText().toString().trim();
		// With no bitmap, media keeps whatever an earlier share left in it.
		if (this.builder.image != null) {
			this.builder.media = new com.umeng.socialize.media.UMImage(this.builder.activity, this.builder.image);
		}
		// A null listener makes share() fall back to DefaultShareListener.
		this.builder.share(this.platform, null);
		this.dialog.dismiss();
	}
}
