package com.cf8.framework.net.http;

/**
 * Older name of the request method; HttpHandler maps it to com.cf8.network.http.RequestMethod.
 */
public enum RequestType {
	GET, POST
}
