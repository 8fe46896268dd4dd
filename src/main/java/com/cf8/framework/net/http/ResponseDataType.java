package com.cf8.framework.net.http;

/**
 * Older name of the answer type; HttpHandler maps it to com.cf8.network.http.ResponseType.
 */
public enum ResponseDataType {
	BINARY, TEXT
}
