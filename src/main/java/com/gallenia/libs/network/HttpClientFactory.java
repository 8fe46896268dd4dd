/*
 * Hands out one shared factory whose create and createClient each return a new HttpClient; the
 * Context goes unused.
 */
package com.gallenia.libs.network;

import android.content.Context;

/**
 * Makes the trade HTTP clients.
 */
public class HttpClientFactory {
	private static final HttpClientFactory INSTANCE = new HttpClientFactory();

	public static HttpClientFactory getInstance() {
		return INSTANCE;
	}

	public HttpClient create(Context context) {
		return new HttpClient();
	}

	public HttpClient createClient(Context context) {
		return create(context);
	}
}
