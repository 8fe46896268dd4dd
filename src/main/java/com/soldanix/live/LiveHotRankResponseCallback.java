/*
 * Passes the hot-rank tags reply to LiveHotRankFragment.handleTagsResult without reading it here.
 */
package com.soldanix.live;

import com.soldanix.action.NetworkRequester;
import com.android.volley.VolleyError;

class LiveHotRankResponseCallback implements NetworkRequester.ResponseCallback {
	final LiveHotRankFragment fragment;

	LiveHotRankResponseCallback(LiveHotRankFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String response) {
		fragment.handleTagsResult(response);
	}

	/**
	 * Network errors are ignored, so the fragment keeps whatever it last showed.
	 */
	@Override
	public void onError2(VolleyError error) {
	}
}
