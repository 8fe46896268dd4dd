package com.cf8.framework.net.http;

/**
 * Older name of the cache mode; HttpHandler maps it to com.cf8.network.http.CacheMode.
 */
public enum ServerResponseType {
	STATIC, DYNAMIC
}
