/*
 * Called by the queue worker with a request's bytes, status code and decoded text.
 */
package com.cf8.network.http;

/**
 * 网络请求回调
 * 
 */
public interface HttpCallback {

	void onResponse(HttpRequest httpRequest, byte[] result, int responseCode,
			String content);
}
