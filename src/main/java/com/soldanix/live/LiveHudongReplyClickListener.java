/*
 * The reply action in a chat message's popup menu. It closes the popup and, unless a login prompt
 * is shown, opens the reply screen with the room lid, the first message's id, and the replied-to
 * message's name, content and type.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;

class LiveHudongReplyClickListener implements View.OnClickListener {
	final LiveHudongFragment fragment;
	final LiveHudongFragment.Message2 comment;

	LiveHudongReplyClickListener(LiveHudongFragment fragment, LiveHudongFragment.Message2 comment) {
		this.fragment = fragment;
		this.comment = comment;
	}

	@Override
	public void onClick(View view) {
		// liveBg is optional, so it is notified only when it is set.
		if (this.fragment.liveBg != null) {
			this.fragment.liveBg.onChanged(true);
		}
		this.fragment.popupWindow.dismiss();
		// The reply screen opens only when showLoginPrompt returns false.
		if (!DialogUtils.showLoginPrompt(this.fragment.getContext())) {
			Intent intent = new Intent(this.fragment.getContext(), HuiFuHDActivity.class);
			intent.putExtra("lid", this.fragment.roomInfo.lid);
			intent.putExtra("lastid", this.fragment.messages.getFirst().id);
			intent.putExtra("name", this.comment.name);
			intent.putExtra("con", this.comment.content);
			intent.putExtra("yhid", this.comment.type);
			// Request code 100 routes the reply screen's result back to this fragment's
			// onActivityResult.
			this.fragment.startActivityForResult(intent, 100);
		}
	}
}
