package com.gallenia.libs.network;

import android.content.Context;

import java.net.HttpURLConnection;

/**
 * The connection an HttpClient has open at the moment, if any.
 */
public class HttpConnection {
	private volatile HttpURLConnection mConnection;

	final void set(HttpURLConnection connection) {
		mConnection = connection;
	}

	/** Drops the open connection; with force the request in flight fails. */
	public void disconnect(Context context, boolean force) {
		HttpURLConnection c = mConnection;
		mConnection = null;
		if (c != null && force) {
			c.disconnect();
		}
	}
}
