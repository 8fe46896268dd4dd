/*
 * Two HTTP methods a request can name; the default is GET.
 */
package com.cf8.network.http;

/**
 * 请求方法
 * 
 */
public enum RequestMethod {
	GET, POST
}
