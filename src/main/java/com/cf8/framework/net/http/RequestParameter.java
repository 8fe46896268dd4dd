package com.cf8.framework.net.http;

import java.util.Map;

/**
 * One request in the older form that HttpHandler queues on com.cf8.network.http.HttpTaskQueue.
 */
public class RequestParameter {
	public String url = null;
	/** Form fields of a POST. */
	public Map<String, String> postParams = null;
	public RequestType requestType = RequestType.GET;
	public ResponseDataType responseDataType = ResponseDataType.TEXT;
	public ServerResponseType serverResponseType = ServerResponseType.DYNAMIC;
	public IResponseNotify responseNotify = null;
	/** Who asked (callers put their toString()); part of the queue key. */
	public String sender = null;
	/** Anything the caller wants back in dataNotify. */
	public Object callParams = null;
	/** BINARY answers carry a 4-byte prefix and zlib data when true. */
	public boolean decompression = false;
	public String responseCharSet = "GBK";
}
