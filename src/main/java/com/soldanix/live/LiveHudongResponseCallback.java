/*
 * Handles the reply to the chat tab's message request. It stops the loading state, parses the
 * reply into the fragment's messages, redraws the list, and then sets the empty hint and load-more
 * from the result.
 */
package com.soldanix.live;

import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.android.volley.VolleyError;

class LiveHudongResponseCallback implements NetworkRequester.ResponseCallback {
	final LiveHudongFragment fragment;

	LiveHudongResponseCallback(LiveHudongFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String response) {
		fragment.stopLoading();
		fragment.parseResponse(response);
		fragment.adapter.notifyDataSetChanged();
		// An empty result shows the empty hint and turns off load-more.
		if (fragment.messages.size() == 0) {
			fragment.emptyText.setVisibility(View.VISIBLE);
			fragment.listView.setPullLoadEnable(false);
		} else {
			fragment.emptyText.setVisibility(View.GONE);
			// A last message with id 0 turns off load-more, but nothing here turns it back on.
			if (fragment.messages.getLast().id == 0) {
				fragment.listView.setPullLoadEnable(false);
			}
		}
	}

	@Override
	public void onError2(VolleyError networkError) {
		fragment.stopLoading();
	}
}
