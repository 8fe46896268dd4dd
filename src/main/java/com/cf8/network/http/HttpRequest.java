package com.cf8.network.http;

import java.util.Map;

/**
 * 网络请求对象
 * 
 */
public class HttpRequest {

	public String url = null;
	/**
	 * Must be non-null once queued. A request whose key matches a pending one is dropped.
	 */
	public String key = null;
	public Map<String, String> headers = null;
	/** Form fields sent as the body of a POST (encoded with charsetName). */
	public Map<String, String> postParams = null;
	public CacheMode cacheMode = CacheMode.DYNAMIC;
	public RequestMethod requestMethod = RequestMethod.GET;
	public ResponseType responseType = ResponseType.TEXT;
	public HttpCallback callback = null;
	public int connectTimeout = 30000;
	public int readTimeout = 30000;
	public boolean compressed = false;
	public Object extra = null;
	public String charsetName = "GBK";
}
