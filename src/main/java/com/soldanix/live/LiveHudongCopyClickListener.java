/*
 * The copy action in a chat message's popup menu. It closes the popup, converts the message
 * content to plain text with chatHelper.toPlainText, puts that text on the clipboard through the
 * older android.text.ClipboardManager, and confirms with a toast.
 */
package com.soldanix.live;

import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

class LiveHudongCopyClickListener implements View.OnClickListener {
	final LiveHudongFragment fragment;
	final LiveHudongFragment.Message2 comment;

	LiveHudongCopyClickListener(LiveHudongFragment fragment, LiveHudongFragment.Message2 comment) {
		this.fragment = fragment;
		this.comment = comment;
	}

	@Override
	public void onClick(View view) {
		// The popup is dismissed before the clipboard work, so it closes even if the copy throws.
		this.fragment.popupWindow.dismiss();
		((ClipboardManager) this.fragment.getContext().getSystemService("clipboard")).setText(this.fragment.chatHelper.toPlainText(this.comment.content));
		Toast.makeText(this.fragment.getContext(), "复制成功", Toast.LENGTH_SHORT).show();
	}
}
