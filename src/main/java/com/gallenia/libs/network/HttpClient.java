/*
 * Posts a packet's encoded body as JSON to the address plus "/trade" on a new thread, decodes an
 * HTTP 200 reply back into the same packet and reports through Callback. While the request runs,
 * its connection is published in an HttpConnection so another thread can reach it; every run ends
 * with onFinish.
 */
package com.gallenia.libs.network;

import com.gallenia.libs.network.response.NetworkResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a packet as the body of a POST to "address/trade" on a background thread and hands the
 * decoded reply to the callback (on that thread).
 */
public class HttpClient {

	/** The path of the trade service on the host. */
	public static final String PATH = "/trade";
	private static final int TIMEOUT = 15000;

	public interface Callback {
		void onStart();

		void onSuccess(NetworkResponse response);

		void onFail(String error);

		void onFinish();
	}

	private final HttpConnection mConnection = new HttpConnection();

	/**
	 * Package-private: clients come from HttpClientFactory.
	 */
	HttpClient() {
	}

	public HttpConnection getConnection() {
		return mConnection;
	}

	/** address: "http://host[:port]". */
	public void send(final String address, final NetworkResponse packet, final Callback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				execute(address, packet, callback);
			}
		}, "trade-http").start();
	}

	/** Same as send for an address without the scheme ("host[:port]"). */
	public void request(String address, NetworkResponse packet, Callback callback) {
		send(address.startsWith("http") ? address : "http://" + address, packet, callback);
	}

	final void execute(String address, NetworkResponse packet, Callback callback) {
		if (callback != null) callback.onStart();
		HttpURLConnection conn = null;
		try {
			byte[] body = packet.encode();
			conn = (HttpURLConnection) new URL(address + PATH).openConnection();
			// Published before any I/O so HttpConnection.disconnect can reach it while the request
			// is in progress.
			mConnection.set(conn);
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			int code = conn.getResponseCode();
			// Any status but 200, even another 2xx, counts as a failure and skips decoding.
			if (code != HttpURLConnection.HTTP_OK) {
				if (callback != null) callback.onFail("HTTP " + code);
				return;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
			in.close();
			conn.disconnect();
			try {
				// The reply is decoded into the same packet, which is then what onSuccess
				// receives.
				packet.decode(buf.toByteArray());
			} catch (Exception e) {
				if (callback != null) callback.onFail("数据解析失败");
				return;
			}
			if (callback != null) callback.onSuccess(packet);
		} catch (Exception e) {
			if (callback != null) callback.onFail("网络连接失败");
		} finally {
			if (conn != null) conn.disconnect();
			// Cleared in finally so a later disconnect call cannot touch this finished connection;
			// onFinish comes last, after onSuccess or onFail.
			mConnection.set(null);
			if (callback != null) callback.onFinish();
		}
	}
}
