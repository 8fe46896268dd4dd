/*
 * Handles POST failures. It logs the URL and error message, then the requester shows a toast and
 * the caller's onError2 runs.
 */
package com.soldanix.action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jiongbull.jlog.JLog;

class PostErrorListener implements Response.ErrorListener {
	final NetworkRequester owner;
	final String url;
	final NetworkRequester.ResponseCallback callback;

	PostErrorListener(NetworkRequester requester, String url,
			NetworkRequester.ResponseCallback callback) {
		this.owner = requester;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// getMessage() can be null, which prints as the text null in the log.
		JLog.d("URl：" + this.url + "\n数据请求失败\n" + error.getMessage());
		this.owner.handleError(error);
		this.callback.onError2(error);
	}
}
