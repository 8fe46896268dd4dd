/*
 * Receives a POST response body, logs it and hands it to the caller's onSuccess. Any exception
 * from the callback is printed and swallowed, so it goes no further.
 */
package com.soldanix.action;

import com.android.volley.Response;
import com.jiongbull.jlog.JLog;

class PostSuccessListener implements Response.Listener<String> {
	final NetworkRequester owner;
	final NetworkRequester.ResponseCallback callback;

	PostSuccessListener(NetworkRequester requester,
			NetworkRequester.ResponseCallback callback) {
		this.owner = requester;
		this.callback = callback;
	}

	@Override
	public void onResponse(String response) {
		JLog.d("返回值：\n" + response);
		try {
			this.callback.onSuccess(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
