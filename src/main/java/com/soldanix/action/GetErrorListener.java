/*
 * Handles GET failures. The requester first shows a toast chosen by error type, then the caller's
 * callback receives the same error through onError2.
 */
package com.soldanix.action;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GetErrorListener implements Response.ErrorListener {
	final NetworkRequester owner;
	final NetworkRequester.ResponseCallback callback;

	GetErrorListener(NetworkRequester requester,
			NetworkRequester.ResponseCallback callback) {
		this.owner = requester;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		this.owner.handleError(error);
		this.callback.onError2(error);
	}
}
