/*
 * Response callback for the request that fetchShareText sends. Both the response and any Volley
 * error are ignored, so the outcome changes nothing on screen.
 */
package com.soldanix.action;

import com.android.volley.VolleyError;

class EmptyContentCallback implements NetworkRequester.ResponseCallback {
	final ShareDialogBuilder builder;

	EmptyContentCallback(ShareDialogBuilder builder) {
		this.builder = builder;
	}

	@Override
	public void onSuccess(String response) {
	}

	@Override
	public void onError2(VolleyError error) {
	}
}
