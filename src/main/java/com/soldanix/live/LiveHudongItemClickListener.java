/*
 * Shows the action popup for a tapped chat message, anchored on the message's hd_con view.
 */
package com.soldanix.live;

import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.R;

class LiveHudongItemClickListener implements AdapterView.OnItemClickListener {
	final LiveHudongFragment fragment;

	LiveHudongItemClickListener(LiveHudongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Passes position minus one as the message index, so position 1 refers to message 0.
		this.fragment.showPopup(view.findViewById(R.id.hd_con), position - 1);
	}
}
