/*
 * The send button of the chat tab. It runs only when no login prompt is shown and the room is live
 * (liveState not 0). It strips the delimiter characters from the input, checks the remaining
 * length, sends the message, and then clears the input and hides the keyboard.
 */
package com.soldanix.live;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;

class LiveHudongSendClickListener implements View.OnClickListener {
	final LiveHudongFragment fragment;

	LiveHudongSendClickListener(LiveHudongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (!DialogUtils.showLoginPrompt(this.fragment.getContext())) {
			// A liveState of 0 blocks sending and shows a toast.
			if (this.fragment.roomInfo.liveState == 0) {
				ToastUtil.showShortToast(this.fragment.getContext(), "亲，播主未开直播，无法互动哦！");
				return;
			}
			// "~", "^" and "|" are stripped because the response format uses them in its
			// delimiters. Length is checked after stripping, so "~~" is not sent.
			String str = this.fragment.inputEdit.getText().toString().replace("~", "").replace("^", "").replace("|", "");
			// For example, "a|" becomes "a" (length 1) and is rejected as too short, "|" becomes
			// "" and gets the empty-message toast, and "ab" is sent.
			if (str.length() > 0 && str.length() < 2) {
				Toast.makeText(this.fragment.getContext(), "内容太短", Toast.LENGTH_SHORT).show();
			} else if (str.length() >= 2) {
				this.fragment.sendMessage(str);
				// The input is cleared and the keyboard hidden only after a message is actually
				// sent; rejected input stays in the box.
				this.fragment.inputEdit.setText("");
				((InputMethodManager) this.fragment.getContext().getSystemService("input_method")).hideSoftInputFromWindow(this.fragment.inputEdit.getWindowToken(), 0);
			} else {
				Toast.makeText(this.fragment.getContext(), "不能发送空消息", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
