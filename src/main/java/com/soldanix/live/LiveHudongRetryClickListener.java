/*
 * Retry button in the chat tab; it calls the fragment's showDialog.
 */
package com.soldanix.live;

import android.view.View;

class LiveHudongRetryClickListener implements View.OnClickListener {
	final LiveHudongFragment fragment;

	LiveHudongRetryClickListener(LiveHudongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		this.fragment.showDialog();
	}
}
