package com.cf8.framework.net.http;

/**
 * Answer of a request queued through HttpHandler (called on the queue's worker thread).
 * ResponseContent is the decoded text for TEXT answers, null otherwise; ResponseBinary is null
 * when the request failed.
 */
public interface IResponseNotify {
	void dataNotify(RequestParameter Parameter, byte[] ResponseBinary, int StatsCode,
			String ResponseContent);
}
