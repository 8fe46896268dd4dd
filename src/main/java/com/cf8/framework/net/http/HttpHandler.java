package com.cf8.framework.net.http;

import com.cf8.network.http.CacheMode;
import com.cf8.network.http.HttpCallback;
import com.cf8.network.http.HttpRequest;
import com.cf8.network.http.HttpTaskQueue;
import com.cf8.network.http.RequestMethod;
import com.cf8.network.http.ResponseType;

/**
 * Older entry to the request queue: requestData turns a RequestParameter into an HttpRequest on
 * com.cf8.network.http.HttpTaskQueue and hands the answer back through its IResponseNotify.
 */
public class HttpHandler {

	private static HttpHandler instance = null;

	public static synchronized HttpHandler getInstance() {
		if (instance == null) {
			instance = new HttpHandler();
		}
		return instance;
	}

	public void requestData(final RequestParameter parameter) {
		HttpRequest request = new HttpRequest();
		request.url = parameter.url;
		// The same parameter object asked again while pending is dropped by the queue.
		request.key = parameter.url + "|" + parameter.sender + "|"
				+ System.identityHashCode(parameter);
		request.postParams = parameter.postParams;
		request.requestMethod = parameter.requestType == RequestType.POST ? RequestMethod.POST
				: RequestMethod.GET;
		request.responseType = parameter.responseDataType == ResponseDataType.BINARY
				? ResponseType.BINARY : ResponseType.TEXT;
		request.cacheMode = parameter.serverResponseType == ServerResponseType.STATIC
				? CacheMode.STATIC : CacheMode.DYNAMIC;
		request.compressed = parameter.decompression;
		request.charsetName = parameter.responseCharSet;
		request.extra = parameter;
		request.callback = new HttpCallback() {
			@Override
			public void onResponse(HttpRequest httpRequest, byte[] result, int responseCode,
					String content) {
				if (parameter.responseNotify != null) {
					parameter.responseNotify.dataNotify(parameter, result, responseCode, content);
				}
			}
		};
		HttpTaskQueue.getInstance().addRequest(request);
	}

	/** Drops every request still waiting in the queue. */
	public void RemoveQueue() {
		HttpTaskQueue.getInstance().clearRequests();
	}
}
