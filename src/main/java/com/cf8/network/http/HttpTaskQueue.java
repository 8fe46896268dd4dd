/*
 * Runs queued HTTP requests one at a time on a single background thread and reports each outcome
 * to the request's callback. addRequest drops a request whose key is already queued, starts the
 * worker if its thread was never started, and notifies lock. The worker wakes on that notify or
 * after 300 ms, polls the next request, loads it through the shared HttpClient, then decompresses
 * or decodes the bytes before calling back. The request list is guarded by this object's monitor,
 * while lock serves only for wait and notify.
 */
package com.cf8.network.http;

import com.soldanix.chart.util.ZlibUtil;

import java.util.LinkedList;

/*
 * HttpTaskQueue
 * 网络请求队列
 */
public class HttpTaskQueue {

	private static HttpTaskQueue instance = null;

	// 后台进程引用
	private Object lock = new Object();
	private HttpWorker worker = null;
	private Thread thread = null;

	// 网络请求
	private LinkedList<HttpRequest> requests = null;

	// 字符集
	private String charset = "gbk";

	// 网络工具对象
	private HttpClient httpClient = null;

	public HttpTaskQueue() {
		worker = new HttpWorker();
		thread = new Thread(worker);
		requests = new LinkedList<HttpRequest>();
		httpClient = new HttpClient();
	}

	public static synchronized HttpTaskQueue getInstance() {
		if (instance == null) {
			instance = new HttpTaskQueue();
		}
		return instance;
	}

	// 开启线程
	public void start() {
		this.thread.start();
	}

	// 停止线程
	public void stop() {
		// The flag is set first so that the worker, woken from its wait by the interrupt, leaves
		// the loop on its next check.
		this.worker.cancelled = true;
		this.thread.interrupt();
	}

	// 重启线程
	private void restartThread() {
		System.out.println(this.thread.getState().toString());
		// Only an unstarted thread is replaced: join returns at once for it, and a fresh worker
		// and thread are started; a running or finished thread is left alone.
		if (this.thread.getState() == Thread.State.NEW) {
			try {
				this.thread.interrupt();
				this.thread.join();
				this.thread = null;
				this.worker = null;
				this.worker = new HttpWorker();
				this.thread = new Thread(this.worker);
				this.thread.start();
			} catch (Exception ex) {
				System.out.println("restart error: " + ex.getMessage());
			}
		}
	}

	public void release() {

	}

	// 判断是否有该请求
	private boolean containsRequest(HttpRequest request) {
		boolean ret = false;
		if (this.requests != null) {
			for (HttpRequest r : this.requests) {
				// The new request's key must be non-null whenever the queue holds anything, since
				// equals is called on it.
				if (request.key.equals(r.key)) {
					ret = true;
					break;
				}
			}
		}
		return ret;
	}

	// 添加请求
	// 外部请求
	public synchronized void addRequest(HttpRequest request) {
		if (this.requests != null && !this.containsRequest(request)) {
			this.requests.add(request);
			this.restartThread();
			synchronized (this.lock) {
				// A notify sent before the worker reaches wait is lost, but the 300 ms timeout
				// still picks the request up.
				this.lock.notify();
			}
		}
	}

	// 获取请求
	// 内部请求
	public synchronized HttpRequest nextRequest() {
		HttpRequest ret = null;
		if (this.requests != null && !this.requests.isEmpty()) {
			// Requests leave in the order they were added.
			ret = this.requests.poll();
		}
		return ret;
	}

	// 取消所有请求
	public synchronized void clearRequests() {
		if (this.requests != null) {
			this.requests.clear();
		}
	}

	// 清除所有资源
	public void clearAll() {
		this.clearRequests();
	}

	public void flush() {

	}

	// 解码
	private String decodeBytes(byte[] data, String charsetName) {
		String ret = null;
		if (data != null) {
			try {
				// Returns null when the charset name is not supported, so text callbacks can
				// receive null content.
				ret = new String(data, charsetName);
			} catch (Exception ex) {

			}
		}
		return ret;
	}

	// 请求处理
	private class HttpWorker implements Runnable {

		public volatile boolean cancelled = false;

		@Override
		public void run() {

			// result and respCode live outside the loop and keep the previous request's values
			// until overwritten.
			HttpRequest request = new HttpRequest();
			String content = null;
			byte[] result = null;
			int respCode = 0;

			while (true) {
				if (this.cancelled)
					break;
				boolean answered = false;
				try {
					synchronized (lock) {
						lock.wait(300);
					}
					request = nextRequest();
					if (request == null) {
						continue;
					}

					// 其他缓存方式沿用上一次的结果
					if (request.cacheMode == CacheMode.STATIC) {
						result = httpClient.loadStatic(request);
						respCode = httpClient.getResponseCode();
					} else if (request.cacheMode == CacheMode.DYNAMIC) {
						result = httpClient.loadDynamic(request);
						respCode = httpClient.getResponseCode();
						// Only the DYNAMIC path disconnects, and only after the response code has
						// been read.
						httpClient.disconnect();
					}

					if (result != null) {
						if (request.callback != null) {
							if (request.responseType == ResponseType.BINARY) {
								if (request.compressed) {
									// The first four bytes are dropped before zlib decompression,
									// e.g. a 104-byte response decompresses its last 100 bytes; a
									// response under four bytes throws, and the catch below calls
									// back with null.
									byte[] target = new byte[result.length - 4];
									System.arraycopy(result, 4, target, 0,
											result.length - 4);
									byte[] buf = ZlibUtil.decompress(target);
									answered = true;
									request.callback.onResponse(request, buf,
											respCode, null);
								} else {
									answered = true;
									request.callback.onResponse(request, result,
											respCode, null);
								}
							} else {
								// The charset the server names wins; else the request's, else GBK.
								if (httpClient.getResponseCharset() != null) {
									content = decodeBytes(result,
											httpClient.getResponseCharset());
								} else if (request.charsetName != null) {
									content = decodeBytes(result,
											request.charsetName);
								} else {
									content = decodeBytes(result, charset);
								}
								answered = true;
								// Text callbacks get both the raw bytes and the decoded string.
								request.callback.onResponse(request, result,
										respCode, content);
							}
						}
					} else {
						if (request.callback != null) {
							answered = true;
							request.callback.onResponse(request, null,
									respCode, null);
						}
					}

				} catch (Exception ex) {

					System.out.println("HttpHandler Error: " + ex.getMessage());
					// A callback that threw is not called again, and one that throws here does not
					// end the worker.
					if (!(ex instanceof InterruptedException) && !answered && request != null
							&& request.callback != null) {
						try {
							request.callback.onResponse(request, null, respCode, null);
						} catch (Exception e) {
						}
					}

				}
			}
		}
	}
}
